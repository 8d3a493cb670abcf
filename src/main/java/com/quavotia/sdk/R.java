package com.quavotia.sdk;

public final class R {
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int sdk_pay_result_failed=0x7f040002;
        public static final int sdk_pay_result_success=0x7f040001;
    }
}
