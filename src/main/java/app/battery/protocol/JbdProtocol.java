/*
 * Assembles notification packets into frames that begin with 0xDD and end with 0x77. Each complete
 * frame goes, as hex text, to BatteryStore.dispatchFrame, and is posted as an event if the store
 * does not take it. The state is per instance: frame holds the bytes received so far and
 * expectedLength the size announced in the start packet.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.WriteBean;

import app.event.EventMessage;
import app.remotelog.RemoteLogger;
import app.util.EventBusHelper;
import app.util.HexCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JbdProtocol implements BleProtocol {
    public byte[] frame;
    public int expectedLength = 0;

    @Override
    public boolean handleNotify(int type, byte[] value) {
        try {
            if (value[0] == (byte) 0xdd) {
                // Byte 3 is read as unsigned and seven is added, so 0x1B gives 34 and 0x90 gives
                // 151 rather than a negative size.
                this.expectedLength = (value[3] & 0xFF) + 7;
                this.frame = value;
            } else {
                // Continuation packets are dropped until a start packet has been seen.
                if (this.frame != null) {
                    int length = frame.length;
                    byte[] data = Arrays.copyOf(frame, value.length + length);
                    System.arraycopy(value, 0, data, length, value.length);
                    this.frame = data;
                }
            }

            // a complete frame starts with 0xDD, ends with 0x77 and has the announced length
            if (frame[0] != (byte) 0xdd || frame[frame.length - 1] != (byte) 0x77 || frame.length != expectedLength) {
                return false;
            }
            RemoteLogger.collectLog("--->广播-->接收数据-结束-> " + HexCodec.bytesToHex(frame));
            String data = HexCodec.bytesToHex(frame);
            if (!BatteryStore.dispatchFrame(type, data)) {
                EventBusHelper.postEvent(new EventMessage<>(type, data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> result = new ArrayList<>();
        // Four requests; the first is sent twice, and the four are paired with 263, 264, 263 and
        // 275 in order.
        result.add(new WriteBean("DDA50300FFFD77", 263));
        result.add(new WriteBean("DDA50400FFFC77", 264));
        result.add(new WriteBean("DDA50300FFFD77", 263));
        result.add(new WriteBean("DDA5AA00FF5677", 275));
        return result;
    }

    @Override
    public String getProtocolType() {
        return "JBD";
    }
}
