/*
 * Bridges a Cocos2d-x game to a mobile billing SDK. Native code gets the activity through
 * getInstance and calls one of pay1 to pay8, each of which starts billing for a fixed index. The
 * SDK then reports back through payCallback, which credits points to the native side with
 * getPoint. onCreate must run first: it sets instance and initializes the SDK.
 */
package com.ixnevik.diamond;

import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Diamond extends Cocos2dxActivity{
	public static Diamond instance = null;
	/**
	 * All eight pay methods share this callback. Result code 1 is success, 2 is failure, and any
	 * other code counts as cancel. A toast always shows the outcome. On success, an index outside
	 * "001" to "008" grants no points.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String billingIndex, Object arg2) {

            String result = "购买道具：[" + billingIndex + "] ";
            switch (resultCode) {
                case 1:  
                	//支付成功
                    result += "成功！";
                    //成功则按计费点调用 getPoint 增加点数
                    if(billingIndex.equals("001"))
                    {
                    	
                    	// Example: a successful "001" purchase calls the native getPoint(100), so
                    	// the points are added inside the game engine, not in Java.
                    	getPoint(100);
                    }
                    else if (billingIndex.equals("002"))
                    {
                    	getPoint(240);
	                }
                    else if (billingIndex.equals("003"))
                    {
                    	getPoint(420);
                    }
                    else if (billingIndex.equals("004"))
                    {
                    	getPoint(640);
                    }
                    else if (billingIndex.equals("005"))
                    {
                    	getPoint(900);
                    }
                    else if (billingIndex.equals("006"))
                    {
                    	getPoint(1200);
                    }
                    else if (billingIndex.equals("007"))
                    {
                    	getPoint(2800);
                    }
                    else if (billingIndex.equals("008"))
                    {
                    	getPoint(9600);
                    }
                    
                    break;
                case 2: // 支付失败
                    result += "失败！";
                    break;
                default: // 用户取消支付
                    result += "取消！";
                    break;
            }

            Toast.makeText(Diamond.this, result, Toast.LENGTH_SHORT).show();
        }
    };
    protected void onCreate(Bundle savedInstanceState) {
    	// instance is assigned before anything else, so getInstance returns this activity from
    	// here on. A later Diamond creation overwrites it.
    	instance = this;
    	super.onCreate(savedInstanceState);
    	//计费 SDK 初始化
    	GameInterface.initializeApp(this);
    }//end onCreate
    static {
        // Loading the library in the static initializer binds the native getPoint before any
        // callback can call it.
        System.loadLibrary("cocos2dcpp");
    }
    public static native void getPoint(int points);

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for 5-6-5 RGB color with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	/*这个方法 提供Cocos2d-x调用*/
	public static Object getInstance() {
		// Returns null until onCreate has run.
		return instance;
	}
	
	/*这个方法 false 不播放  true 播放 */
	public static boolean isMusicPlay() {
		// 判断音乐是否已经关闭
		if (GameInterface.isMusicEnabled()) {
			// 要播放背景音乐
			return true;
		}
		// The result simply mirrors the SDK's music-enabled flag.
		return false;
	}
	
	/*这个方法是移动计费方法 Cocos2d-x调用*/
	public void pay1() {
		// pay1 to pay8 differ only in the billing index. The outcome arrives asynchronously in
		// payCallback, not as a return value.
		GameInterface.doBilling(Diamond.this, true, true,"001", null, payCallback);
	};

	
	public void pay2() {
		GameInterface.doBilling(Diamond.this, true, true,"002", null, payCallback);
	};
	public void pay3() {
		GameInterface.doBilling(Diamond.this, true, true,"003", null, payCallback);
	};
	public void pay4() {
		GameInterface.doBilling(Diamond.this, true, true,"004", null, payCallback);
	};
	public void pay5() {
		GameInterface.doBilling(Diamond.this, true, true,"005", null, payCallback);
	};
	public void pay6() {
		GameInterface.doBilling(Diamond.this, true, true,"006", null, payCallback);
	};
	public void pay7() {
		GameInterface.doBilling(Diamond.this, true, true,"007", null, payCallback);
	};
	public void pay8() {
		GameInterface.doBilling(Diamond.this, true, true,"008", null, payCallback);
	};
	
	/*这个方法是移动退出 Cocos2d-x调用*/
	public void exitGame(){
		// Confirming exit finishes the activity and then ends the whole process. Cancelling only
		// shows a toast.
		GameInterface.exit(Diamond.this, new GameInterface.GameExitCallback() {

            @Override
            public void onConfirmExit() {
            	Diamond.this.finish();
                System.exit(0);
            }

            @Override
            public void onCancelExit() {
                Toast.makeText(Diamond.this, "取消退出", Toast.LENGTH_SHORT).show();
                
            }
        });
	}
	
}
