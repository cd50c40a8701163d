/*
 * Contract for one battery protocol: the writes it queues after connecting, and how it consumes
 * notify packets.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.WriteBean;

import java.util.List;

/**
 * 电池协议处理器：负责构建该电池协议的写入包以及解析通知回包。
 */
public interface BleProtocol {

    String getProtocolType();

    List<WriteBean> buildWriteBeans();

    boolean handleNotify(int notifyCode, byte[] data);
}
