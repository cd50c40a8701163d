// Stand-in for AndroidAcp (com.mylhyl.acp): the permissions to request and the texts shown about them.
package e.o.a;

public class d_2 {

    public String rationalMessage;
    public String deniedMessage;
    public String deniedCloseBtn;
    public String deniedSettingBtn;
    public String rationalBtn;
    public String[] permissions;

    public static class b {
        public d_2 options = new d_2();

        public b o(String rationalMessage) {
            options.rationalMessage = rationalMessage;
            return this;
        }

        public b k(String deniedMessage) {
            options.deniedMessage = deniedMessage;
            return this;
        }

        public b j(String deniedCloseBtn) {
            options.deniedCloseBtn = deniedCloseBtn;
            return this;
        }

        public b l(String deniedSettingBtn) {
            options.deniedSettingBtn = deniedSettingBtn;
            return this;
        }

        public b n(String rationalBtn) {
            options.rationalBtn = rationalBtn;
            return this;
        }

        public b m(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        /** build */
        public d_2 i() {
            return options;
        }
    }
}
