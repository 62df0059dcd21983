/*
 * Displays the common-questions layout and adds nothing beyond what the shared base activity
 * already provides.
 */
package com.cts.recruit;

import android.os.Bundle;

import com.cts.recruit.base.BaseActivity;

/**
 * 常见问题界面
 */
public class QuestionsAndAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_and_answers);
    }


}
