package app.util;

import android.content.Context;

import e.d.a;

import java.util.ArrayList;

/**
 * log
 */
public class LogInitializer {

    /**
     * Call once at startup before logging.
     */
    public static void initAlog(Context context){
	    //初始化
	    a.d_2 config = a.t(context);
	    config.z(true);
	    config.t(true);
	    config.w("applog");
	    config.y(false);
	    config.x(true);
	    config.v("log");
	    config.r(false);
	    config.B(true);
	    config.s(6);
	    config.u(2);
	    config.C(1);
	    config.D(0);
	    config.A(3);
	    config.q(new a.e_2<ArrayList>() {
				    @Override
				    public String a(ArrayList data) {
					    return "ALog Formatter ArrayList { " + data.toString() + " }";
				    }
			    }
	    );

	    //设置配置信息
	    a.l(config.toString());
    }
}
