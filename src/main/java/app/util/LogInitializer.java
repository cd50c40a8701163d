/*
 * Configures ALog for the app with tag "applog" and console output only at ERROR and above. Every
 * level is written to files prefixed "log" and kept for three days. Borders and header lines are
 * off, and a formatter is added for ArrayList values. The final dump of the config is at debug
 * level, so it reaches the file only.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.blankj.ALog;

import java.util.ArrayList;

/**
 * log
 */
public class LogInitializer {

    public static void initAlog(Context context){
	    //初始化
	    ALog.Config config = ALog.init(context);
	    config.setLogSwitch(true);
	    config.setConsoleSwitch(true);
	    config.setGlobalTag("applog");
	    config.setLogHeadSwitch(false);
	    config.setLog2FileSwitch(true);
	    config.setFilePrefix("log");
	    config.setBorderSwitch(false);
	    config.setSingleTagSwitch(true);
	    config.setConsoleFilter(Log.ERROR);
	    config.setFileFilter(Log.VERBOSE);
	    config.setStackDeep(1);
	    config.setStackOffset(0);
	    config.setSaveDays(3);
	    config.addFormatter(new ALog.IFormatter<ArrayList>() {
				    @Override
				    public String format(ArrayList data) {
					    return "ALog Formatter ArrayList { " + data.toString() + " }";
				    }
			    }
	    );

	    //设置配置信息
	    ALog.d(config.toString());
    }
}
