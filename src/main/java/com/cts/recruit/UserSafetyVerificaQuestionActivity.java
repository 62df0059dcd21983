/*
 * Shows the security-verification question layout, extending plain Activity, so the shared base
 * class's behaviour does not apply.
 */
package com.cts.recruit;

import android.app.Activity;
import android.os.Bundle;

/**
 * 安全验证问题界面
 */
public class UserSafetyVerificaQuestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safety_verifica_question);
    }
}
