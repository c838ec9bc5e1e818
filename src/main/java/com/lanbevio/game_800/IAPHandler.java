/*
 * Turns billing result messages into UI on the activity passed to the constructor, which it holds
 * as a Demo. Each of the four codes dismisses the spinner from getProgressDialog. INIT_FINISH also
 * shows the text as a toast and opens that activity's dialog 0. The other three codes open an
 * alert whose OK button either saves activation or returns to the main menu.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanbevio.R;

public class IAPHandler extends Handler{
    public static final int INIT_FINISH = 10000;
    public static final int BILL_FINISH = 10001;
    public static final int QUERY_FINISH = 10002;
    public static final int UNSUB_FINISH = 10003;
    private final Demo context;
    public IAPHandler(Activity context) {
    	this.context = (Demo)context;
    }

    /**
     * 用于处理计费和初始化回掉消息的handle,并负责释放掉progressDialog
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    	// Every handled code expects msg.obj to be a String; codes outside the four constants are
    	// ignored.
    	int what = msg.what;
 
        switch (what) {
            case INIT_FINISH : {
                initShow((String) msg.obj);
                context.getProgressDialog().dismiss();
                context.showDialog(0);
                break;
            }
            case BILL_FINISH : {
                showDialog("商品购买", (String) msg.obj);
                context.getProgressDialog().dismiss();
                break;
            }
            case QUERY_FINISH : {
                showDialog("已购商品查询", (String) msg.obj);
                context.getProgressDialog().dismiss();
                break;
            }
            case UNSUB_FINISH : {
                showDialog("已购商品退订", (String) msg.obj);
                context.getProgressDialog().dismiss();
                break;
            }
        }
    }

    private void initShow(String msg) {
        Toast.makeText(context, "初始化：" + msg, Toast.LENGTH_LONG).show();
    }
    String lastMessage = "";
    public void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
        builder.setMessage(msg == null ? "Undefined error" : msg);
        // Kept in a field for the OK button to test, so a later showDialog call replaces the text
        // that an earlier, still-open alert will check.
        this.lastMessage = msg;
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Only this exact success text counts as a purchase: it saves the activation flag
            	// and closes the activity. Any other text opens the main menu, finishes
            	// MainActivity if one is registered, and then finishes the activity.
            	if("订购结果：订购成功。".equals(lastMessage)){
            		context.saveJF();
            		context.finish();
            	}
            	else{
            		Intent intent = new Intent();
   					 intent.setClass(context, MainMenuActivity_800.class);
   					 context.startActivity(intent);
   					 context.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
   					 if (MainActivity.mActivity != null){MainActivity.mActivity.finish();}
   					 context.finish();
            	}
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
