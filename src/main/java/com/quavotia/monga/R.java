package com.quavotia.monga;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_bk=0x7f020000;
        public static final int channel_logo=0x7f020001;
        public static final int dlg_exit_frame=0x7f020002;
        public static final int dlg_exit_girl=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int shape_bk_dlg_exit=0x7f020005;
    }
    public static final class id {
        public static final int btn_exit_cancle=0x7f060002;
        public static final int btn_exit_ok=0x7f060001;
        public static final int iv_frame=0x7f060000;
        public static final int progress=0x7f060003;
    }
    public static final class layout {
        public static final int channel_logo=0x7f030000;
        public static final int layout_dlg_exit=0x7f030001;
        public static final int progress=0x7f030002;
    }
    public static final class string {
        /**
         *  App Name 
         */
        public static final int app_name=0x7f040000;
        /**
         * 支付结果提示
         */
        public static final int sdk_pay_result_success=0x7f040001;
        public static final int sdk_pay_result_failed=0x7f040002;
        /**
         * 初始化失败提示
         */
        public static final int quavotia_sdk_init_failed=0x7f040003;
        /**
         * 初始化中...
         */
        public static final int quavotia_sdk_init_waiting=0x7f040004;
        /**
         * 退出确认框
         */
        public static final int quavotia_exit_notice=0x7f040005;
        /**
         * 复制成功
         */
        public static final int quavotia_copy_ok=0x7f040006;
        /**
         * 正在下载中
         */
        public static final int quavotia_download_ing=0x7f040007;
        /**
         * 正在打开渠道平台
         */
        public static final int quavotia_open_center=0x7f040008;
        /**
         * 游戏中心 
         */
        public static final int quavotia_game_center=0x7f040009;
        /**
         * 切换帐号 
         */
        public static final int quavotia_change_account=0x7f04000a;
        /**
         * 登出帐号 
         */
        public static final int quavotia_logout_account=0x7f04000b;
        /**
         * 绑定帐号
         */
        public static final int quavotia_bind_account=0x7f04000c;
        /**
         * 新版应用下载
         */
        public static final int quavotia_newapp_download=0x7f04000d;
        /**
         * 新版码上还原
         */
        public static final int quavotia_newapp_restore=0x7f04000e;
        /**
         * 流量提醒
         */
        public static final int quavotia_notice=0x7f04000f;
        public static final int quavotia_sure=0x7f040010;
        public static final int quavotia_cancel=0x7f040011;
    }
    public static final class style {
        public static final int dialog_exit_style=0x7f050000;
    }
}
