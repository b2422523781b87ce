/*
 * Launch screen that shows a splash drawable for one second, then calls QxExtend with code 3 and,
 * once that reports success, opens the game activity named by the QX_MAIN manifest entry. Control
 * runs onCreate, initView, goAgreement, goGameMainActivity, with either the end of the animation
 * or a missing drawable triggering goAgreement. The activity finishes itself after launching the
 * game, or at once when its task is just brought to the front.
 */
package com.evvanor.gameclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvanor.common.QxExtend;
import com.zjwl.gowan.R;

public class SplashActivity extends Activity {
    private static View splashview;

    /**
     * Only message 1000 is handled; it is posted by the image branch of initView to reach
     * goAgreement after one second.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                goAgreement();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunch of a task that is already running arrives with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT; finishing here keeps a second splash from opening over
        // the game.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }
        // Window features must be requested before setContentView, which initView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getActionBar() != null)
            getActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    public void goGameActivity() {

        Intent i =  new Intent(this, MainActivity.class);
        //设置Flag，清除任务栈中位于主界面之上的界面
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        //添加Home类别
        i.addCategory(Intent.CATEGORY_HOME);

        //启动主界面
        SplashActivity.this.startActivity(i);

        //启动主界面后，Finish掉该引导界面。
        SplashActivity.this.finish();
    }


    public void goAgreement(){
        // On success the game activity starts; onFailed takes no action, so the splash stays on
        // screen.
        QxExtend.getInstance().callFunctionWithParamsCallBack(this, 3, new QxExtend.ExtendCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                goGameMainActivity();
            }

            @Override
            public void onFailed(Object... objects) {

            }
        });
    }

    public   void goGameMainActivity(){
        try {
            // Only ClassNotFoundException is caught, so a bad class name launches nothing and
            // leaves this activity open.
            Class<?> mainActivityClass = Class.forName(getMainActivityName(this));
            Intent gameActivity = new Intent(this,mainActivityClass);
            startActivity(gameActivity);
            finish();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }


    /**
     * Reads the QX_MAIN string from application meta-data and returns an empty string if the
     * package lookup fails, which goGameMainActivity then cannot load as a class.
     */
    public String getMainActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            return metaData.getString("QX_MAIN");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        String splashName = "";
        // With splashName empty, this test is false and the drawable branch below runs.
        if (!TextUtils.isEmpty(splashName)){
            setContentView(R.layout.splash_layout);
            ImageView splashImage = findViewById(R.id.splash_img);
            int splashID = getResources().getIdentifier(splashName, "drawable", getPackageName());
            splashImage.setImageResource(splashID);
            Message message = new Message();
            message.what =1000;
            handler.sendMessageDelayed(message,1000);
        }else {
            int resourceId = 0;
            int orientation = getResources().getConfiguration().orientation;
            // Both orientations look up the same drawable; any other orientation value leaves
            // resourceId at 0.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                  resourceId = getResources().getIdentifier("gowan_maiyou_splash", "drawable", getPackageName());
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                resourceId = getResources().getIdentifier("gowan_maiyou_splash", "drawable", getPackageName());
            }
            // getIdentifier returns 0 when no such drawable exists, so the splash is skipped and
            // the flow moves straight on.
            if(resourceId==0){
                goAgreement();
                return;
            }
            // Alpha from 1 to 1 changes nothing visible; the animation only acts as a 1000 ms
            // timer whose end calls goAgreement.
            Animation animation = new AlphaAnimation(1, 1);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    goAgreement();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(resourceId);
            // The animation starts when the layout is first drawn after setContentView.
            linearLayout.setAnimation(animation);
            setContentView(linearLayout);
        }
    }
}
