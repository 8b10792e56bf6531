/*
 * Lets the user type a Chinese name, ask the server for a suggested English name, and save both
 * names to the profile. The UserEntity arrives through the Intent extra written by start() and is
 * read in initComponentValue, which pre-fills both fields. Saving is two chained requests of type
 * 15. The first carries real_name, and its success handler in onResponse sends the second for
 * nick_name. currentField records which of the two is pending. After the second success a
 * UserNameEvent is posted and the screen finishes.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.event.UserNameEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import zhl.common.utils.NameUtils;

/**
 * 获取英文名
 */
public class GetEnglishNameActivity extends BaseActivity implements RequestListener {
    /**
     * start() writes the UserEntity under this key and initComponentValue reads it back with
     * getSerializableExtra, so both must use the same key.
     */
    public static final String ENTITY_EXTRA_KEY = "KEY_ENTITY";
    /**
     * Set from the intent extra. The btn_next handler overwrites its real_name and nick_name with
     * the trimmed input before any save request succeeds.
     */
    private UserEntity userEntity;
    /**
     * Field name sent with the pending type-15 request: "real_name" for the first save,
     * "nick_name" for the second. onResponse reads it to decide whether another request follows.
     */
    private String currentField;

    @ViewInject(R.id.tv_back)
    TextView backView;
    @ViewInject(R.id.et_chinese_name)
    EditText chineseNameEdit;
    @ViewInject(R.id.btn_get_english_name)
    Button getEnglishNameButton;
    @ViewInject(R.id.et_english_name)
    EditText englishNameEdit;
    @ViewInject(R.id.btn_next)
    Button nextButton;
    @ViewInject(R.id.tv_skip)
    TextView skipView;
    private CommonDialog confirmDialog;

    public static void start(Context context, UserEntity userEntity) {
        Intent intent = new Intent(context, GetEnglishNameActivity.class);
        intent.putExtra(ENTITY_EXTRA_KEY, userEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_english_name);
        // Must run after setContentView so the @ViewInject ids resolve; initComponentValue and
        // initComponentEvent come after it because they use the injected views.
        ViewUtils.inject(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentEvent() {
        // All four views route to this activity's onClick, which switches on the view id.
        getEnglishNameButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        userEntity = (UserEntity) getIntent().getSerializableExtra(ENTITY_EXTRA_KEY);
        // With no entity every input is disabled, because the btn_next path writes into
        // userEntity.
        if (userEntity == null) {
            toast("数据有误，请重试");
            nextButton.setEnabled(false);
            getEnglishNameButton.setEnabled(false);
            skipView.setEnabled(false);
            chineseNameEdit.setEnabled(false);
            englishNameEdit.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(userEntity.real_name)) {
                chineseNameEdit.setText(userEntity.real_name);
                // Moves the cursor to the end of the pre-filled text.
                chineseNameEdit.setSelection(chineseNameEdit.getText().toString().length());
            }
            if (!TextUtils.isEmpty(userEntity.nick_name)) {
                englishNameEdit.setText(userEntity.nick_name);
                englishNameEdit.setSelection(englishNameEdit.getText().toString().length());
            }
        }

        nextButton.setText("完成");
        skipView.setVisibility(View.GONE);

        createSkipConfirmDialog();
    }

    /**
     * 创建跳过完善资料的确认对话框
     */
    private void createSkipConfirmDialog() {
        confirmDialog = new CommonDialog(this);
        // Touching outside does not close this dialog. Confirming opens the home screen and
        // finishes this activity.
        confirmDialog.setMessage("你确定要跳过完善资料么？").setCanceledOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameHomeActivity.start(GetEnglishNameActivity.this);
                GetEnglishNameActivity.this.finish();
                confirmDialog.dismiss();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_get_english_name:
                // The empty check runs before NameUtils.isChineseName so blank input gets its own
                // message. For example "   " trims to "" and never reaches the validator. Only a
                // name that passes both checks is sent as request 251, which onResponse handles.
                if (chineseNameEdit.getText().toString().trim().length() == 0) {
                    toast("你还没有中文名哦");
                } else {
                    if (NameUtils.isChineseName(chineseNameEdit.getText().toString().trim())) {
                        executeLoadingCanStop(RequestBuilder.build(251, chineseNameEdit.getText().toString().trim()), this);
                    } else {
                        toast("中文名只限于2-7个汉字哦");
                    }
                }
                break;

            case R.id.btn_next:
                // The checks run in order: Chinese name present, Chinese name valid, English name
                // present. Only when all three pass is a save sent.
                if (chineseNameEdit.getText().toString().trim().length() == 0) {
                    toast("你还没有输入中文名哦");
                } else if (NameUtils.isChineseName(chineseNameEdit.getText().toString().trim())) {
                    if (englishNameEdit.getText().toString().trim().length() == 0) {
                        toast("你还没有输入英文名哦");
                    } else {
                        userEntity.real_name = chineseNameEdit.getText().toString().trim();
                        userEntity.nick_name = englishNameEdit.getText().toString().trim();
                        // Only real_name is sent here; nick_name follows from onResponse once this
                        // request succeeds.
                        currentField = "real_name";
                        executeLoadingCanStop(RequestBuilder.build(15, currentField, userEntity.real_name, ""), this);
                    }
                } else {
                    toast("中文名只限于2-7个汉字哦");
                }
                break;

            case R.id.tv_skip:
                FrameHomeActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(Request request, Response response) {
        // The loading dialog is hidden on every response, whether it succeeds or fails.
        hideLoadingDialog();
        if (response.isSuccess()) {
            switch (request.getRequestType()) {
                case 15:
                    // The locally updated entity is passed to loginUser after each successful
                    // save, including the first one.
                    OwnApplicationLike.loginUser(userEntity);
                    // 先提交中文名，成功后再提交英文名
                    if (currentField.equals("real_name")) {
                        currentField = "nick_name";
                        executeLoadingCanStop(RequestBuilder.build(15, currentField, userEntity.nick_name, ""), this);
                    } else {
                        EventBus.getDefault().post(new UserNameEvent(UserNameEvent.EventType.UPDATE_NAME));
                        finish();
                    }
                    break;

                case 251:
                    // The type-251 response data is cast to a map and read by key. A missing or
                    // empty value shows a retry toast and leaves the English field unchanged.
                    String englishName = ((HashMap<String, String>) response.getData()).get("english_name");
                    if (!TextUtils.isEmpty(englishName)) {
                        englishNameEdit.setText(englishName);
                        englishNameEdit.setSelection(englishNameEdit.getText().toString().length());
                    } else {
                        toast("获取英文名失败，请重试");
                    }
                    break;
            }

        } else {
            // A failed save leaves currentField as it was. The next btn_next tap resets it to
            // "real_name" and restarts both saves.
            toast(response.getMessage());
        }
    }

    @Override
    public void onFailure(Request request, String error) {
        hideLoadingDialog();
        toast(error);
    }
}
