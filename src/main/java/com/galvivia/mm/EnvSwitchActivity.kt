/*
 * Provides a screen for choosing the backend environment, but onCreate only shows a notice that
 * switching is limited to test builds and then closes. The other methods load
 * EnvManager.currentEnv and customUrl into a radio group and a text field, write edits back to
 * EnvManager, and on save map the checked radio id to an environment string and restart into
 * MainActivity. All of them go through binding, so it must be assigned before any of them runs.
 */
package com.galvivia.mm

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.galvivia.mm.databinding.ActivityEnvSwitchBinding
import com.evnetix.common.utils.EnvManager

/**
 * 环境切换界面
 */
class EnvSwitchActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEnvSwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 提示功能不可用，直接结束
        Toast.makeText(this, "环境切换功能仅在测试包中可用", Toast.LENGTH_SHORT).show()
        // finish() follows the Toast at once, so the activity closes before any layout is shown.
        finish()
    }
    
    /**
     * 应用进入动画
     */
    private fun applyEnterAnimation() {
        val fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        // A 300 ms duration replaces the default length of the system fade animation.
        fadeIn.duration = 300
        binding.root.startAnimation(fadeIn)
    }
    
    /**
     * 初始化界面视图
     */
    private fun initViews() {
        // 显示当前的默认URL（去除尾部#）
        binding.tvProdUrl.text = "https://prod.backend.example/".removeSuffix("#")
        binding.tvBetaUrl.text = "https://beta.backend.example/".removeSuffix("#")
        binding.tvTestUrl.text = "https://test.backend.example/".removeSuffix("#")
        
        // 根据当前环境选择相应的单选按钮
        when (EnvManager.currentEnv) {
            "prod" -> binding.rbProd.isChecked = true
            "beta" -> binding.rbBeta.isChecked = true
            "test" -> binding.rbTest.isChecked = true
            "custom" -> binding.rbCustom.isChecked = true
        }
        
        // 设置自定义URL（如果有），去除尾部#
        val customUrl = EnvManager.customUrl
        // An empty stored value leaves the field blank, so the hint or layout default stays
        // visible.
        if (customUrl.isNotEmpty()) {
            binding.etCustomUrl.setText(customUrl.removeSuffix("#"))
        }
        
        // 自定义URL输入框的初始状态
        binding.etCustomUrl.isEnabled = binding.rbCustom.isChecked
    }
    
    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 单选按钮选择变化事件
        binding.rgEnvironment.setOnCheckedChangeListener { _, checkedId ->
            binding.etCustomUrl.isEnabled = checkedId == R.id.rbCustom
            
            // 应用动画效果到对应的环境文本
            if (checkedId == R.id.rbProd) {
                // Each checked id fades in its matching URL view. A cleared group reports -1,
                // which matches no branch.
                animateTextView(binding.tvProdUrl)
            } else if (checkedId == R.id.rbBeta) {
                animateTextView(binding.tvBetaUrl)
            } else if (checkedId == R.id.rbTest) {
                animateTextView(binding.tvTestUrl)
            } else if (checkedId == R.id.rbCustom) {
                animateEditText(binding.etCustomUrl)
            }
        }
        
        // 自定义URL监听
        binding.etCustomUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing into the field selects the custom button if another one is checked, and
                // that fires the group listener above.
                if (s?.isNotEmpty() == true && !binding.rbCustom.isChecked) {
                    binding.rbCustom.isChecked = true
                }
                
                // 保存到EnvManager
                val url = s.toString().trim()
                // Blank or whitespace-only text is never stored, so clearing the field keeps the
                // last saved custom URL.
                if (url.isNotEmpty()) {
                    EnvManager.customUrl = url
                }
            }
        })
        
        // 保存按钮
        binding.btnSave.setOnClickListener {
            // 按钮点击反馈
            val fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
            fadeOut.duration = 150
            binding.btnSave.startAnimation(fadeOut)
            
            // Saving starts at once and does not wait for the 150 ms fade-out to finish.
            saveEnvironmentSettings()
        }
    }
    
    /**
     * 对TextView应用快速淡入动画
     */
    private fun animateTextView(textView: android.widget.TextView) {
        val fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeIn.duration = 300
        textView.startAnimation(fadeIn)
    }
    
    /**
     * 对EditText应用快速淡入动画
     */
    private fun animateEditText(editText: android.widget.EditText) {
        val fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeIn.duration = 300
        editText.startAnimation(fadeIn)
    }
    
    /**
     * 保存环境设置
     */
    private fun saveEnvironmentSettings() {
        // 保存自定义URL
        val customUrl = binding.etCustomUrl.text.toString().trim()
        if (customUrl.isNotEmpty()) {
            EnvManager.customUrl = customUrl
        }
        
        // 设置当前环境
        val envType = when (binding.rgEnvironment.checkedRadioButtonId) {
            // Maps the checked id to the string EnvManager stores. With nothing checked,
            // checkedRadioButtonId is -1 and the else branch falls back to prod.
            R.id.rbProd -> "prod"
            R.id.rbBeta -> "beta"
            R.id.rbTest -> "test"
            R.id.rbCustom -> {
                // Choosing custom with a field such as "   " trims to empty, so it shows a prompt
                // and returns, leaving currentEnv unchanged and skipping the restart.
                if (customUrl.isEmpty()) {
                    Toast.makeText(this, "请输入自定义环境URL", Toast.LENGTH_SHORT).show()
                    return
                }
                "custom"
            }
            else -> "prod"
        }
        
        // This line is reached only after a valid choice, so an invalid custom entry never changes
        // the stored environment.
        EnvManager.currentEnv = envType
        
        Toast.makeText(this, "环境切换成功，即将重启应用", Toast.LENGTH_SHORT).show()
        
        // 重启应用以应用更改
        restartApp()
    }
    
    /**
     * 重启应用
     */
    private fun restartApp() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so MainActivity starts
        // as the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // 添加过渡动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing here also closes this screen, in case it still remains after the task is
        // cleared.
        finish()
    }
}
