/*
 * Shows a user's sign, source and common-group count from the launching intent's extras, and opens
 * CommentGroupActivity for that user when the group row is tapped. loadViewLayout binds the views
 * before processLogic fills them, so that order is required.
 */
package com.dorromex.imchat.ui.main.message.social;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class SocialInfoActivity extends BaseActivity {
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_resouse)
    TextView tv_resouse;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.layout_comment_group)
    LinearLayout layoutCommentGroup;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_socailinfo);
        ButterKnife.bind(this);
        setActivityTitle("社交资料");
    }

    @Override
    protected void processLogic() {
        tv_sign.setText(getIntent().getStringExtra("sign"));
        tv_resouse.setText(getIntent().getStringExtra("source"));
        // The count defaults to 0 when the extra is missing and is shown with a 个 suffix; for
        // example, 3 becomes "3个".
        tv_num.setText(getIntent().getIntExtra("common_group_count",0)+"个");
        layoutCommentGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation happens only for a positive count; a missing or zero count makes the
                // tap do nothing. The user id is forwarded unchanged.
                if(getIntent().getIntExtra("common_group_count",0) > 0){
                    Intent intent = new Intent(SocialInfoActivity.this,CommentGroupActivity.class);
                    intent.putExtra("userId",getIntent().getStringExtra("userId"));
                    startActivity(intent);
                }
            }
        });

    }
}
