package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunBindCallback;

/** Stand-in for the game SDK (not to be had here): a phone binding call. */
public class EfunBindEntity {
    public enum EfunBindingType {
        BIND_PHONE_WITH_CP_UI, GET_VERIFY_CODE_BY_PHONE, CHECK_PHONE_BINDING_STATE
    }

    public final EfunBindingType bindType;
    public final String userId;
    public final String phone;
    public final String verifyCode;
    public final String roleId;
    public final String serverCode;
    public final EfunBindCallback callback;

    public EfunBindEntity(Builder builder) {
        bindType = builder.bindType;
        userId = builder.userId;
        phone = builder.phone;
        verifyCode = builder.verifyCode;
        roleId = builder.roleId;
        serverCode = builder.serverCode;
        callback = builder.callback;
    }

    public static class Builder {
        private EfunBindingType bindType;
        private String userId;
        private String phone;
        private String verifyCode;
        private String roleId;
        private String serverCode;
        private EfunBindCallback callback;

        public Builder bindType(EfunBindingType bindType) {
            this.bindType = bindType;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder verifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder roleInfo(String roleId, String serverCode) {
            this.roleId = roleId;
            this.serverCode = serverCode;
            return this;
        }

        public Builder callback(EfunBindCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunBindEntity build() {
            return new EfunBindEntity(this);
        }
    }
}
