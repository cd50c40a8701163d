// Stand-in for AndroidAcp (com.mylhyl.acp): the permissions to request and the texts shown about them.
package com.mylhyl.acp;

public class AcpOptions {

    public String rationalMessage;
    public String deniedMessage;
    public String deniedCloseBtn;
    public String deniedSettingBtn;
    public String rationalBtn;
    public String[] permissions;

    public static class Builder {
        public AcpOptions options = new AcpOptions();

        public Builder setRationalMessage(String rationalMessage) {
            options.rationalMessage = rationalMessage;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            options.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedCloseBtn(String deniedCloseBtn) {
            options.deniedCloseBtn = deniedCloseBtn;
            return this;
        }

        public Builder setDeniedSettingBtn(String deniedSettingBtn) {
            options.deniedSettingBtn = deniedSettingBtn;
            return this;
        }

        public Builder setRationalBtn(String rationalBtn) {
            options.rationalBtn = rationalBtn;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        /**
         * No check is made here, whereas AndroidAcp's build throws IllegalArgumentException when
         * no permissions were set.
         */
        public AcpOptions build() {
            return options;
        }
    }
}
