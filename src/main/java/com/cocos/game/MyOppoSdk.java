/*
 * Connects a game activity to a game-center SDK for login, real-name checks and exit, and to a
 * mobile ad SDK for a standard banner, an interstitial, a reward video and three native ads (a
 * centred overlay, a bottom banner and an icon). One lazily created instance holds the ad objects
 * and views, and the activity sits in a static field. setAdActivity stores the activity, adds the
 * hidden overlay views, starts login and builds the native banner, the native icon and the
 * standard banner. A shared Handler then reloads the native banner and icon on a timer. A granted
 * reward is reported to the game's JavaScript on the game thread, and DestroyMyAD destroys every
 * ad object and stops the timer.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xysd.xfxmb1.nearme.gamecenter.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is static but views and ads are per instance; calling setAdActivity again replaces
 * the activity for every method and adds another full set of overlay views to the new activity.
 */
public class MyOppoSdk {
    private static MyOppoSdk instance = null;
    /**
     * Context and view host for nearly every method here; it is assigned only in setAdActivity, so
     * the view and ad builders need that call first.
     */
    private static CocosActivity ADContext;
    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;
    private LinearLayout mBannerLayout;
    private LinearLayout adMiniLayout;
    private AQuery mAQuery;
    private AQuery mBannerAQuery;
    private AQuery mIconAQuery;
    private BannerAd mBannerAd;
    /**
     * Three separate native loaders for the centred overlay, the bottom banner and the icon. Each
     * has a matching data field on the next line that holds the first item of its last non-empty
     * load.
     */
    private NativeAdvanceAd mNativeAd,mNativeBannerAd,mNativeIconAd;
    private INativeAdvanceData mINativeAdData,mINativeBannerAdData,mINativeIconAdData;
    /**
     * Both views stay null when their ad id in Constans is empty, and the show and hide methods
     * test for that before touching them.
     */
    private View nBannerView,nIconView;

    private String mRewardTips;
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取奖励";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取奖励";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取奖励";
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取奖励";

    /**
     * Creates the object on the first call and returns that same object afterwards.
     */
    public static MyOppoSdk getInstance(){
        if (instance == null) {
            instance = new MyOppoSdk();
        }
        return instance;
    }

    public void initSDkInApp(Context context) {
        //初始化
        GameCenterSDK.init(Constans.SDK_APPID, context);
    }

    public void exitGame(){
        // The SDK decides whether the exit goes ahead. The process is ended and the ad manager
        // exited only inside its exitGame callback.
        GameCenterSDK.getInstance().onExit(ADContext, new GameExitCallback() {
            @Override
            public void exitGame() {
                //退出游戏
                AppUtil.exitGameProcess(ADContext);
                exitMyAD();
            }
        });
    }

    public void moreGame(){
        Log.e("test", "moreGame");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }


    /***
     * 绑定Activity，初始化各类广告视图并登录
     */
    public void setAdActivity(CocosActivity activity) {
        // Needs no activity, because it works only on the process-wide ActivityThread, so it can
        // run before ADContext is set.
        closeAndroidPDialog();
        ADContext = activity;
        // showImage depends on the image loader, so it is initialised with a default configuration
        // before any native ad can be drawn.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ADContext));
        // The overlay is added first so that later activity-wide findViewById calls for
        // native_ad_container find it. The banner and icon layouts, added afterwards, reuse that
        // id.
        initNativeLayout();
        // Login is asynchronous, so the native banner, icon and standard banner are built without
        // waiting for it.
        gameLogin();
        initNativeBanner();
        initNativeIcon();
        initBanner();

    }


    /**
     * Uses reflection to get the current ActivityThread from its static currentActivityThread
     * method, then sets that object's private boolean field mHiddenApiWarningShown to true. If the
     * class, method or field is missing, the exception is caught and only printed.
     */
    private void closeAndroidPDialog(){
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gameLogin() {
        // On success, three requests start at once (token and ssoid, role report, verified info)
        // and none waits for another. On failure, the process exits and the ad manager is shut
        // down.
        GameCenterSDK.getInstance().doLogin(ADContext,new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                // 获取token、ssoid
                doGetTokenAndSsoid();
                // 调用API上传用户角色信息
                sendRoleInfo();
                // 获取实名、防沉迷信息
                getVerifiedInfo();
            }

            @Override
            public void onFailure(String msg, int code) {
                // 登录失败
                AppUtil.exitGameProcess(ADContext);
                exitMyAD();
            }
        });
    }
    /**
     * Sends the request only: both callbacks ignore the result.
     */
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        ReqUserInfoParam infoParam = new ReqUserInfoParam(token, ssoid);
        GameCenterSDK.getInstance().doGetUserInfo(infoParam, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            }
            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }
    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The success message is parsed as JSON. If the token or ssoid key is missing,
                    // getString throws, the error is printed, and no user-info request is sent.
                    JSONObject jsonObject = new JSONObject(msg);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }
    private void sendRoleInfo() {
        // Reports fixed placeholder values: the text "default" for each string field, 0 for the
        // number and null for the last argument. Both outcomes are ignored.
        ReportUserGameInfoParam reportUserGameInfoParam = new ReportUserGameInfoParam("default", "default", 0, "default",
                "default", "default",null);
        GameCenterSDK.getInstance().doReportUserGameInfoData(reportUserGameInfoParam, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            }
            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The message is read as an integer and compared with 18. For example, "17"
                    // gives the first toast and "18" the second. A non-numeric message throws, is
                    // caught and printed, and no toast appears.
                    if (Integer.parseInt(msg) < 18) {
                        Toast.makeText(ADContext, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ADContext, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String responseMsg, int resultCode) {
                // Code 1012 does nothing. Code 1013 shows the SDK's message and then ends the
                // process. Any other code is ignored.
                if (resultCode == 1012) {
                    //未实名

                } else if (resultCode == 1013) {
                    Toast.makeText(ADContext, responseMsg, Toast.LENGTH_SHORT).show();
                    // The exit is delayed 1000 ms after the toast is queued. The Handler is
                    // created on the thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.exitGameProcess(ADContext);
                        }
                    }, 1000);
                }
            }
        });
    }

    /***
     * oppo广告程序初始化
     */
    public void initOppoAdSdk(Context context) {
        // Debug output is switched off, and the ad manager is initialised with the ad app id from
        // Constans.
        InitParams initParams = new InitParams.Builder().setDebug(false).build();
        MobAdManager.getInstance().init(context, Constans.AD_APPID, initParams);
    }

    /**
     * 初始化banner（默认隐藏）
     */
    public void initBanner() {
        // Two layers: this outer full-width row is pinned to the bottom centre of the content
        // frame, and the inner mBannerLayout holds the ad view and is the one shown and hidden.
        LinearLayout bannerLayout = new LinearLayout(ADContext);
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        ADContext.addContentView(bannerLayout, bannerParams);
        mBannerLayout = new LinearLayout(ADContext);
        mBannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerLayout.addView(mBannerLayout);
        // The listener only logs failures. Ready, show, click and close change nothing here.
        mBannerAd = new BannerAd(ADContext, Constans.AD_BANNER_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e("test", "onAdFailed: "+msg);
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e("test", "onAdFailed: "+msg);
            }
        });
        // If getAdView returns null, nothing is attached, but loadAd still runs.
        View bannerView = mBannerAd.getAdView();
        if (bannerView != null) {
            mBannerLayout.addView(bannerView);
        }
        mBannerAd.loadAd();
        // Hidden right after the load request, so the banner loads in the background and appears
        // only through showBanner.
        mBannerLayout.setVisibility(View.GONE);
    }


    /**
     * Each call asks for a fresh load before making the holder visible, so repeated calls reload
     * repeatedly.
     */
    public void showBanner(){
        if (mBannerAd != null) {
            mBannerAd.loadAd();
        }
        if (mBannerLayout != null) {
            mBannerLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only hides the holder; the banner ad object is kept for the next showBanner.
     */
    public void hideBanner() {
        if (mBannerLayout != null) {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadMyAD() {

        // Each call destroys the previous interstitial and builds a new one, shown as soon as it
        // becomes ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd(ADContext, Constans.AD_INTERSTIAL_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // No separate show step exists: the interstitial appears as soon as it becomes
                // ready.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
            }


            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.e("test", "onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
                // Each failure reported through this overload starts another load on the same
                // object, so loading repeats once per such failure. The int-code overload does
                // nothing.
                mInterstitialAd.loadAd();
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * 初始化视频广告
     */
    private void initVideo() {
        // The listener is bound at construction, which is why loadVideo rebuilds the whole object
        // for each request.
        mRewardVideoAd = new RewardVideoAd(ADContext, Constans.VIDEO_POSITION_ID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                // The video is shown as soon as loading succeeds. If it is not ready at that
                // moment, the user sees a failure toast and nothing plays.
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                } else {
                    Toast.makeText(ADContext, "视频获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e("test", "onVideoPlayError" + msg);
                Toast.makeText(ADContext, "视频获取失败", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onAdFailed(String msg) {
                Log.e("test", "onVideoPlayError" + msg);
            }
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(String errMsg) {
                Log.e("test", "onVideoPlayError" + errMsg);
                Toast.makeText(ADContext, "视频播放失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoPlayClose(long playedTime) {
            }

            @Override
            public void onAdClick(long clickTime) {
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void onLandingPageClose() {
            }

            @Override
            public void onReward(Object... args) {
                // Only onReward informs the game; completion, close and clicks do nothing. The
                // call is posted through runOnGameThread so the JavaScript engine is entered on
                // the game thread.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.adCtl._adMgr.completeVideo()");
                    }
                });
            }
        });
    }

    /**
     * 加载视频
     */
    public void loadVideo() {
        // The reward video object is destroyed and rebuilt before each load, so every request gets
        // its own listener and replaces the field that DestroyMyAD destroys.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        initVideo();
        // The fetch gives up after 3000 ms, and the outcome arrives through the listener built in
        // initVideo.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    /***
     * 退出oppo广告
     */
    public void exitMyAD() {
        MobAdManager.getInstance().exit(ADContext);
    }

    /**
     * 销毁oppo广告
     */
    public void DestroyMyAD(){
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (null != mRewardVideoAd) {
            mRewardVideoAd.destroyAd();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroyAd();
        }
        if (mNativeIconAd != null) {
            mNativeIconAd.destroyAd();
        }
        // bannerrunnable reposts itself only when it runs, so removing its pending post ends the
        // refresh cycle.
        bannerhandler.removeCallbacks(bannerrunnable);
    }

    /***
     * 初始化插屏视图
     */
    private void initNativeLayout(){
        // Centred vertical overlay holding the 640x320 text-and-image template. Its container
        // starts hidden and is shown only by showNativeAd.
        adMiniLayout = new LinearLayout(ADContext);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        ADContext.addContentView(adMiniLayout, adParams);
        View layoutView = ADContext.getLayoutInflater().inflate(R.layout.activity_native_text_img_640_320, null);
        adMiniLayout.addView(layoutView);
        // This searches the whole activity and returns the first native_ad_container, which is
        // this overlay's, because it was added before the banner and icon layouts.
        View view = ADContext.findViewById(R.id.native_ad_container);
        view.setVisibility(View.GONE);
    }
    /**
     * 初始化实现插屏广告
     */
    private void initNative() {
        // AQuery over the activity looks ids up across all added layouts, so title_tv and desc_tv
        // resolve to the overlay's views by the same first-match order.
        mAQuery = new AQuery(ADContext);
        mNativeAd = new NativeAdvanceAd(ADContext, Constans.AD_NATIVE_ID, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // An empty or missing list is ignored. Only the first item is kept and drawn at
                // once.
                if (list == null || list.size() <= 0) {
                    return;
                }
                mINativeAdData = list.get(0);
                showNativeAd();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e("test", "onAdError: " + msg + code);
            }
        });
    }

    //加载插屏广告
    public void loadNativeAd(){
        // A fresh NativeAdvanceAd is built on every call, after the previous one is destroyed, so
        // each load has its own listener, and the data it returns replaces mINativeAdData.
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        initNative();
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    /**
     * 根据url显示图片
     *
     * @param urlPath
     * @param imgView
     */
    private void showImage(String urlPath, ImageView imgView) {
        ImageLoader.getInstance().displayImage(urlPath, imgView);
    }

    /**
     * 显示原生插屏广告
     */
    private void showNativeAd() {
        // Does nothing when the data is missing or reports itself invalid, so the overlay keeps
        // its previous state.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            // Uses the activity-wide lookup, relying on the overlay being first in the content
            // frame.
            View view = ADContext.findViewById(R.id.native_ad_container);
            view.setVisibility(View.VISIBLE);
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                INativeAdFile file = mINativeAdData.getImgFiles().get(0);
                showImage(file.getUrl(), ADContext.findViewById(R.id.img_iv));
            }
            if (mINativeAdData.getLogoFile() != null) {
                INativeAdFile logoFile = mINativeAdData.getLogoFile();
                showImage(logoFile.getUrl(), ADContext.findViewById(R.id.logo_iv));
            }
            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // Closing hides the overlay and releases the ad data. The field still points at the
            // released data until the next load replaces it.
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ADContext.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    if (mINativeAdData != null) {
                        mINativeAdData.release();
                    }
                }
            });
            NativeAdvanceContainer advanceContainer = ADContext.findViewById(R.id.native_ad_container);

            List<View> clickViews = new ArrayList<View>();
            clickViews.add(ADContext.findViewById(R.id.click_bn));
            clickViews.add(ADContext.findViewById(R.id.native_ad_container));
            // Binding comes last, after the images and texts are set, with both click_bn and the
            // whole container registered as click views.
            mINativeAdData.bindToView(ADContext, advanceContainer, clickViews);
        }
    }

    /**
     * Created with the constructing thread's Looper, so bannerrunnable runs on that thread.
     */
    private Handler bannerhandler = new Handler();

    /**
     * 开启定时更新品推广告
     */
    private Runnable bannerrunnable = new Runnable() {
        @Override
        public void run() {
            if (mNativeBannerAd != null) {
                mNativeBannerAd.loadAd();
            }
            if(mNativeIconAd != null){
                mNativeIconAd.loadAd();
            }
            // The runnable reposts itself, so once started it reloads the native banner and icon
            // ads every 30000 ms (30 seconds) until DestroyMyAD removes it.
            bannerhandler.postDelayed(this, 30000);
        }
    };

    /**
     * 初始化品推广告
     */
    private void initNativeBanner() {
        // With an empty id nothing is built, nBannerView and mNativeBannerAd stay null, the show
        // and hide methods return early, and the refresh timer is never started.
        if (!Constans.AD_NativeBANNER_ID.equals("")) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            nBannerView = ADContext.getLayoutInflater().inflate(R.layout.activity_native_text_icon_512_512, null);
            ADContext.addContentView(nBannerView, params);
            mNativeBannerAd = new NativeAdvanceAd(ADContext, Constans.AD_NativeBANNER_ID, new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    // Only the data is stored here; it is drawn later, when showNativeBanner is
                    // called, so a refresh only shows up on the next show call. An empty or missing
                    // result keeps the previous data.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    mINativeBannerAdData = list.get(0);
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e("test", "onAdError: " + msg + code);
                    // A failed load hides the whole native banner layout, even if it was showing
                    // earlier data.
                    nBannerView.setVisibility(View.GONE);
                }
            });
            // Starts hidden and appears only through showNativeBanner.
            nBannerView.setVisibility(View.GONE);
            mNativeBannerAd.loadAd();
            // Scoped to nBannerView, so ids here resolve inside the banner layout and not in the
            // overlay that shares them.
            mBannerAQuery = new AQuery(nBannerView);
            // The only place the timer starts: the first reload comes 15000 ms after setup, then
            // every 30000 ms. The icon ad therefore gets no periodic reloads when the banner id is
            // empty.
            bannerhandler.postDelayed(bannerrunnable, 15000);
        }
    }

    /**
     * 隐藏品推广告
     */
    public void hideNativeBanner(){
        if (nBannerView == null) {
            return;
        }
        nBannerView.setVisibility(View.GONE);

        hideBanner();
    }

    public void showNativeBanner() {
        if (nBannerView == null) {
            return;
        }
        // The layout is made visible before the data check, so it stays visible even when the
        // fallback standard banner is shown instead.
        nBannerView.setVisibility(View.VISIBLE);
        if (mINativeBannerAdData != null && mINativeBannerAdData.isAdValid()) {
            nBannerView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // Uses the first icon file only. Image files are not tried here, unlike in
            // showNativeIcon.
            if(mINativeBannerAdData.getIconFiles() != null && mINativeBannerAdData.getIconFiles().size() > 0 ){
                INativeAdFile file = mINativeBannerAdData.getIconFiles().get(0);
                showImage(file.getUrl(), nBannerView.findViewById(R.id.icon_iv));
            }
            if (mINativeBannerAdData.getLogoFile() != null) {
                INativeAdFile logoFile = mINativeBannerAdData.getLogoFile();
                showImage(logoFile.getUrl(), nBannerView.findViewById(R.id.logo_iv));
            }
            mBannerAQuery.id(R.id.title_tv).text(mINativeBannerAdData.getTitle() != null ? mINativeBannerAdData.getTitle() : "");
            mBannerAQuery.id(R.id.desc_tv).text(mINativeBannerAdData.getDesc() != null ? mINativeBannerAdData.getDesc() : "");
            mBannerAQuery.id(R.id.action_bn).text(mINativeBannerAdData.getClickBnText() != null ? mINativeBannerAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mBannerAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Closing hides the whole layout and releases the data. A later showNativeBanner makes
            // the layout visible again.
            mBannerAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nBannerView.setVisibility(View.GONE);
                    if (mINativeBannerAdData != null) {
                        mINativeBannerAdData.release();
                    }
                }
            });
            NativeAdvanceContainer advanceContainer = nBannerView.findViewById(R.id.native_ad_container);

             List<View> clickViews = new ArrayList<View>();
             clickViews.add(nBannerView.findViewById(R.id.action_bn));
             clickViews.add(nBannerView.findViewById(R.id.native_ad_container));
             // The action button and the whole container are registered as click views for the ad.
             mINativeBannerAdData.bindToView(ADContext, advanceContainer, clickViews);
        }else {
            showBanner();
        }
    }

    /**
     * 初始化ICON广告
     */
    private void initNativeIcon(){
        // No timer is posted here; periodic reloads of the icon come only from bannerrunnable,
        // which initNativeBanner starts.
        if (!Constans.AD_NativeICON_ID.equals("")) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            nIconView = ADContext.getLayoutInflater().inflate(R.layout.activity_native_text_nativeicon, null);
            ADContext.addContentView(nIconView, params);
            mNativeIconAd = new NativeAdvanceAd(ADContext, Constans.AD_NativeICON_ID, new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    // Unlike the native banner, the icon ad is drawn as soon as data arrives, so
                    // each timed reload makes the icon visible again even after the user closed
                    // it. An empty or missing result leaves the data and the view unchanged.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    mINativeIconAdData = list.get(0);
                    try {
                        showNativeIcon();
                    }catch (Exception e){
                        Log.e("test", "onAdSuccess: "+e.getMessage());
                    }
                }

                /**
                 * 失败
                 * @param code 错误码
                 * @param msg 错误信息
                 */
                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e("test", "onAdFailed: " + msg + code);
                    // A failed load hides the icon layout, including a timed reload that fails
                    // after an earlier success.
                    nIconView.setVisibility(View.GONE);
                }
            });
            //初始化并无显示
            nIconView.setVisibility(View.GONE);
            mNativeIconAd.loadAd();
            // Scoped to nIconView, so its ids resolve inside the icon layout only.
            mIconAQuery = new AQuery(nIconView);

        }
    }

    /**
     * Makes the icon layout visible, then fills it only when the stored data is present and valid.
     * It is called from the load listener, whose catch keeps any exception here from escaping the
     * callback.
     */
    private void showNativeIcon(){
        if (nIconView == null) {
            return;
        }
        nIconView.setVisibility(View.VISIBLE);
        Log.e("test", "showNativeIcon: "+mINativeIconAdData.isAdValid());
        if (mINativeIconAdData != null && mINativeIconAdData.isAdValid()) {
            nIconView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // Prefers the first icon file and falls back to the first image file. For example,
            // data with no icons but two images shows the first image.
            if(mINativeIconAdData.getIconFiles() != null && mINativeIconAdData.getIconFiles().size() > 0 ){
                INativeAdFile file = mINativeIconAdData.getIconFiles().get(0);
                showImage(file.getUrl(), nIconView.findViewById(R.id.icon_iv));
            }else if(mINativeIconAdData.getImgFiles() != null && mINativeIconAdData.getImgFiles().size() > 0){
                INativeAdFile file = mINativeIconAdData.getImgFiles().get(0);
                showImage(file.getUrl(), nIconView.findViewById(R.id.icon_iv));
            }
            if (mINativeIconAdData.getLogoFile() != null) {
                INativeAdFile logoFile = mINativeIconAdData.getLogoFile();
                showImage(logoFile.getUrl(), nIconView.findViewById(R.id.logo_iv));
            }
            mIconAQuery.id(R.id.title_tv).text(mINativeIconAdData.getTitle() != null ? mINativeIconAdData.getTitle() : "");
            // visibility acts on the view last selected by id, the title text, so the title stays
            // hidden even though its text was just set.
            mIconAQuery.visibility(View.GONE);
            mIconAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Closing hides the layout and releases the data. The next successful timed reload
            // shows the icon again.
            mIconAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nIconView.setVisibility(View.GONE);
                    if (mINativeIconAdData != null) {
                        mINativeIconAdData.release();
                    }
                }
            });
            NativeAdvanceContainer advanceContainer = nIconView.findViewById(R.id.native_ad_container);

            List<View> clickViews = new ArrayList<View>();
            clickViews.add(nIconView.findViewById(R.id.native_ad_container));
            // Only the container is a click view here; the icon layout has no separate action
            // button registered.
            mINativeIconAdData.bindToView(ADContext, advanceContainer, clickViews);
        }
    }

}
