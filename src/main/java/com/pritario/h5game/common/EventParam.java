/*
 * Carries one event posted on the EventBus by the SDK wrapper classes: an integer type code from
 * EventType plus up to three untyped payload objects. Each constructor fills only the arguments it
 * takes, so unused payload slots stay null.
 */
package com.pritario.h5game.common;

public class EventParam
{
    private int     type;
    private Object args;
    private Object args2;
    private Object args3;

    public  EventParam(int type, Object args) {
        this.type=type;
        this.args=args;
    }
    public  EventParam(int type, Object args, Object args2) {
        this.type=type;
        this.args=args;
        this.args2=args2;
    }
    public  EventParam(int type, Object args, Object args2, Object args3) {
        this.type=type;
        this.args=args;
        this.args2=args2;
        this.args3=args3;
    }

    public int getType() {
        return type;
    }
    public Object getArgs() {
        return args;
    }
    public Object getArgs2() {
        return args2;
    }
    public Object getArgs3() {return args3;}

    /**
     * Type codes are offsets from BASE, so for example DevInfoCallBack is 10000 + 12 = 10012. New
     * codes must stay distinct, since the type field is the only thing in an EventParam that names
     * the event.
     */
    public interface EventType
    {
        int BASE                    = 10000;//基础
        int FinishActivity          = BASE+1;//终止Activity
        int SendSMS                 = BASE+2;//发送短信
        int CaptureScreen           = BASE+3;//截屏
        int GetTel                  = BASE+4;//获取电话
        int HideSoftKeyboard        = BASE+5;//隐藏android输入键盘
        int InitCallBack            = BASE+6;//初始化回调
        int LoginCallBack           = BASE+7;//登陆回调
        int OnlineService           = BASE+8;//在线客服
        int OnlineForum             = BASE+9;//在线论坛
        int OnlineUserCenter        = BASE+10;//在线用户中心
        int LogoutCallBack          = BASE+11;//账号注销回调
        int DevInfoCallBack         = BASE+12;//设备信息回调
        int DataCallBack            = BASE+13;//存储数据回调
        int GetOpId            = BASE+14;//获取opId
        int OpenAddLayoutListener   = BASE + 15;
    };
}
