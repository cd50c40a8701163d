/*
 * Reads battery values from a BLE battery that speaks one of several command sets loaded from the
 * smtkCMD.txt asset, first probing to learn which set the battery answers. The constructor loads
 * the sets into an A group and a B group, picks the group by whether the device name starts with
 * smartbat-a, and builds a probe list holding the first command of each set in that group.
 * buildWriteBeans tags each probe with its index as message type. The first notification picks the
 * set by that type and restarts writes with that set's full command list. From then on each
 * notification is decoded word by word through the set's byte map, parsed into batteryDetail and
 * cellVoltages, and published to BatteryStore by updateDetail.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.AppConfig;
import app.util.AssetReader;
import app.util.DateFormats;
import app.util.HexCodec;
import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理 Smtk 协议
 */
public class SmtkProtocol implements BleProtocol {

    /**
     * Byte map of the selected set, through which decodeWord looks up each two-hex-character byte;
     * it is null until selectCommand runs.
     */
    public JSONObject commandMap;
    public BatteryDetailBean batteryDetail = new BatteryDetailBean();
    public BatteryVoltageBean batteryVoltage = new BatteryVoltageBean();
    /**
     * Cell voltages gathered from the current round of replies, formatted to 3 decimals; cleared
     * after the final reply.
     */
    public List<String> cellVoltages = new ArrayList<>();
    /**
     * True until the first final reply (type 16386). While it is true, every notification
     * republishes detail and voltages.
     */
    public boolean needsSend = true;
    public boolean isSmartBatA;
    /**
     * Set by the first notification; it switches buildWriteBeans from probe mode to command mode.
     */
    public boolean initialized;
    /**
     * Paired by index: headerArrayA[i] holds the commands of one A-group set and dataArrayA[i] its
     * byte map, and the B arrays pair the same way.
     */
    public JSONArray headerArrayA;
    public JSONArray headerArrayB;
    public JSONArray dataArrayA;
    public JSONArray dataArrayB;
    /**
     * Holds the probe list before selection, then the chosen set's commands.
     */
    public JSONArray writeCommands;

    public SmtkProtocol() {
        // With no connected device the constructor stops here, leaving the arrays and
        // writeCommands null.
        if (DeviceManager.getConnectedBean() == null)
            return;
        isSmartBatA = false;
        initialized = false;

        headerArrayA = new JSONArray();
        headerArrayB = new JSONArray();
        dataArrayA = new JSONArray();
        dataArrayB = new JSONArray();

        // Loading must come before buildWriteCommands, which reads the header arrays. isSmartBatA
        // must also be set by then, because it picks the group.
        loadCommands();
        if (DeviceManager.getConnectedBean().getName().toLowerCase().startsWith("smartbat-a")) {
            isSmartBatA = true;
        }
        writeCommands = buildWriteCommands();
    }

    @Override
    public String getProtocolType() {
        return "Smtk";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> writeList = new ArrayList<>();
        for (int i = 0; i < writeCommands.length(); ++i) {
            WriteBean dtWrite;
            // Once a set is chosen, every command but the last is tagged 16385 and the last 16386,
            // which updateDetail treats as the end of a round.
            if (initialized) {
                if (i == writeCommands.length() - 1) { // 最后一条数据
                    LogUtil.logErrorWithTag("SMTK", "getWrite --> end "+ JsonUtil.getStringAt(writeCommands, i));
                    dtWrite = new WriteBean(JsonUtil.getStringAt(writeCommands, i), 16386);
                } else {
                    LogUtil.logErrorWithTag("SMTK", "getWrite --> "+ JsonUtil.getStringAt(writeCommands, i));
                    dtWrite = new WriteBean(JsonUtil.getStringAt(writeCommands, i), 16385);
                }
            } else
                dtWrite = new WriteBean(JsonUtil.getStringAt(writeCommands, i), i);

            writeList.add(dtWrite);
        }
        // 已写入次数超过指令数时不再发送
        if (DeviceManager.getWriteQueueSize() > writeCommands.length() ) {
            return new ArrayList<>();
        }

        // 协议尚未识别但已写入过时不再发送
        if (!initialized && DeviceManager.getWriteQueueSize() > 0) {
            return new ArrayList<>();
        }
        return writeList;
    }

    @Override
    public boolean handleNotify(int msgType, byte[] bytes) {
        if (!initialized) { // 开始对数据协议的识别
            initialized = true;
            // Pending writes are dropped, then the set is chosen and its full command list sent.
            // Selection happens before the decoding below, so this first reply is already decoded
            // with the matching byte map.
            DeviceManager.clearWrites();
            // 选择对应的指令集
            selectCommand(msgType);
            // The write timeout becomes 4 seconds once the set is known.
            BleUuidResolver.writeTimeoutSeconds = 4;
            LogUtil.logError("未确定使用哪套协议--> " + msgType);
            DeviceManager.sendBatteryWrites();
        }

        String hexString = HexCodec.bytesToHex(bytes);
        LogUtil.logError("Smtk-sendMsg->0-->" + hexString);
        // Shorter than 8 bytes leaves no whole payload word; the first 4 bytes and the last 2 are
        // skipped as framing.
        if (hexString == null || hexString.length() < 16)
            return true;

        String value1;
        String fieldCode;
        String value2;
        String value3;
        // The null check after the slice can never trigger.
        String payload = hexString.substring(8, hexString.length() - 4);
        if (payload == null)
            return true;
        // The payload is read in 4-hex-character words. The first is the field code, and up to
        // three more become value1 to value3, left empty when the payload runs out. E.g. a 16-byte
        // notification gives 32 hex characters and a 20-character payload, which yields a code,
        // three values and 4 leftover characters.
        fieldCode = decodeWord(MiscUtil.substringByLength(payload,0,4));
        payload = payload.substring(4);

        if (payload.length()>=4) {
            value1 = decodeWord(MiscUtil.substringByLength(payload,0,4));
            payload = payload.substring(4);
        } else {
            value1 = "";
        }
        if (payload.length()>=4) {
            value2 = decodeWord(MiscUtil.substringByLength(payload,0,4));
            payload = payload.substring(4);
        } else {
            value2 = "";
        }
        if (payload.length()>=4){
            value3 = decodeWord(MiscUtil.substringByLength(payload,0,4));
            payload = payload.substring(4);
        } else {
            value3 = "";
        }

        LogUtil.logError("Smtk-sendMsg->1-->header-->" + fieldCode + "  value1-->" + value1 + "  value2-->" + value2 + "  value3-->" + value3);
        if (isSmartBatA) {
            // The A group uses its own field codes, and only the B-group parser records cell
            // voltages.
            parseAltField(fieldCode.toUpperCase(), value1, value2, value3);
        } else {
            parseCommonField(fieldCode.toUpperCase(), value1, value2, value3);
        }
        updateDetail(msgType, payload);
        return true;
    }

    /**
     * Zero readings are ignored. The sum is checked before adding, so the list can exceed the
     * total by one cell. With total 12.00 and cells 4.100, 4.100, 4.100 (sum 12.3), any further
     * cell is dropped, but at a sum of 11.9 another is still added.
     */
    public final void addCellVoltage(double voltage) {
        if (voltage == 0)
            return;

        float sum = 0;
        for (String value : cellVoltages) {
            sum += NumberParser.parseFloatLocalized(value);
        }
        // 单节电压之和超过总电压时不再添加
        if (sum > NumberParser.parseFloatLocalized(batteryDetail.getTotalVoltage())) {
            return;
        }
        cellVoltages.add(NumberUtil.formatDecimal(voltage, 3));
    }

    /**
     * Translates a 4-hex-character word through commandMap one byte at a time and joins the two
     * looked-up strings, so the result depends entirely on the loaded map.
     */
    public final String decodeWord(String value) {
        String firstByte = MiscUtil.substringByLength(value, 0, 2);
        String key = JsonUtil.getStringByKey(commandMap, firstByte);

        String secondByte = MiscUtil.substringByLength(value, 2, 2);
        value = JsonUtil.getStringByKey(commandMap, secondByte);

        return key + value;
    }

    /**
     * Collects the first command of every set in the device's group, so one probe is sent per set.
     */
    public final JSONArray buildWriteCommands() {

        // The link timeout is 300 during probing and 100 once a set is selected.
        BleUuidResolver.linkTimeoutSeconds = 300;

        JSONArray writeCmd = new JSONArray();
        if (isSmartBatA) {
            for (int i = 0; i < headerArrayA.length(); ++i) {
                JSONArray array = JsonUtil.getArrayAt(headerArrayA, i);
                String first = JsonUtil.getStringAt(array, 0);
                JsonUtil.appendItem(writeCmd, first);
            }
        } else {
            for (int i = 0; i < headerArrayB.length(); ++i) {
                JSONArray array = JsonUtil.getArrayAt(headerArrayB, i);
                String first = JsonUtil.getStringAt(array, 0);
                JsonUtil.appendItem(writeCmd, first);
            }
        }
        return writeCmd;
    }

    /**
     * index is the msgType of the first reply, which is the probe's position. It selects both the
     * command array and the byte map at that position.
     */
    public final void selectCommand(int index) {
        BleUuidResolver.linkTimeoutSeconds = 100;

        JSONArray commandArray;
        JSONArray dataArray;
        if (isSmartBatA) {
            commandArray = headerArrayA;
            dataArray = dataArrayA;
        } else {
            commandArray = headerArrayB;
            dataArray = dataArrayB;
        }
        writeCommands = JsonUtil.getArrayAt(commandArray, index);
        commandMap = JsonUtil.getObjectAt(dataArray, index);
    }

    /**
     * Each top-level key not ending in B names a command array, and the same key plus "B" names
     * its byte map; keys ending in B are skipped here and fetched only as partners. Keys starting
     * with A go to the A group and all others to the B group.
     */
    public final void loadCommands() {

        //读取smtkCMD.txt 解析其中的指令数据
        String json = AssetReader.readAsset(AppConfig.getApplication(), "smtkCMD.txt");
        JSONObject objRoot = JsonUtil.parseObject(json);
        Iterator<String> keys = objRoot.keys();
        while(keys.hasNext()){
            String key = keys.next().toUpperCase();
            JSONArray commandArray;
            JSONObject commandMap;
            if (key.startsWith("A")) { // Smart Bat 识别
                if (key.endsWith("B")) {
                    continue;
                }
                commandArray = JsonUtil.getArrayByKey(objRoot, key);
                JsonUtil.appendItem(headerArrayA, commandArray);
                commandMap = JsonUtil.getObjectByKey(objRoot, key + "B");
                JsonUtil.appendItem(dataArrayA, commandMap);
            } else if (key.endsWith("B")) {
                continue;
            } else {
                commandArray = JsonUtil.getArrayByKey(objRoot, key);
                JsonUtil.appendItem(headerArrayB, commandArray);
                commandMap = JsonUtil.getObjectByKey(objRoot, key + "B");
                JsonUtil.appendItem(dataArrayB, commandMap);
            }

        }

        LogUtil.logError("解析完成");
    }

    /**
     * Until the first final reply, each notification republishes the partial detail and voltages.
     * On a final reply (type 16386) they are published with id 0, the current time and the
     * connected MAC. The cell list is then cleared and needsSend turns off, so later rounds
     * publish only on their final reply.
     */
    public final void updateDetail(int type, String remain) {
        if (needsSend) {
            batteryVoltage.setList(cellVoltages);
            BatteryStore.setBatteryVoltage(batteryVoltage);
            batteryDetail.setMaxAndMinVoltage(batteryVoltage.getList());
            BatteryStore.setBatteryDetail(batteryDetail);
        }

        if (type == 16386) { // 最后一个响应包
            batteryVoltage.setList(cellVoltages);
            BatteryStore.setBatteryVoltage(batteryVoltage);

            batteryDetail.id = 0L;
            batteryDetail.setInstDate(DateFormats.nowDateTime());
            batteryDetail.setMac(DeviceManager.getConnectedMac());
            batteryDetail.setInstDate(DateFormats.nowDateTime());
            batteryDetail.setMac(DeviceManager.getConnectedMac());
            batteryDetail.setMaxAndMinVoltage(batteryVoltage.getList());
            BatteryStore.setBatteryDetail(batteryDetail);

            cellVoltages.clear();
            needsSend = false;
        }
    }

    public final void parseCommonField(String fieldCode, String lowByte, String highByte, String scale) {
        String valueText;
        if ("09".equals(fieldCode)) {
            // Two-byte little-endian value in millivolts, e.g. lowByte "10" and highByte "27" give 0x2710 =
            // 10000, which shows as 10.00 V.
            valueText = NumberUtil.formatDecimal(NumberUtil.hexToLong(highByte + lowByte) / 1000.0f, 2);
            batteryDetail.setTotalVoltage(valueText);
        } else if("0D".equals(fieldCode)) {
            // The percentage uses only the low byte.
            batteryDetail.setResidualCapacityPercentage(NumberUtil.hexToLong(lowByte)+"");
        } else if("0A".equals(fieldCode)) {
            // E.g. highByte "FF" and lowByte "9C" give 65436, which becomes -100. With scale "0A"
            // (10) the result is -100 × 10 / 1000 = -1.00.
            double current = NumberUtil.hexToLong(highByte + lowByte);
            // Treats the word as signed 16-bit, so 0xFFFF gives -1; scale is a multiplier, with the
            // result divided by 1000.
            if(current >= 32768.0D) {
                current = -1.0D * (65536.0D - current);
            }

            current = current * NumberUtil.hexToLong(scale) / 1000.0D;
            valueText = NumberUtil.formatDecimal(current, 2);
            batteryDetail.setCurrent(valueText);
        } else if("17".equals(fieldCode)) {
            valueText = "" + NumberUtil.hexToLong(highByte + lowByte);
            batteryDetail.setCycles(valueText);
        } else if("08".equals(fieldCode)) {
            // The raw word is tenths of a kelvin: 0x0BA6 = 2982 gives 298.2 − 273.15 = 25.05 °C.
            // That value also becomes the only NTC reading.
            double temperature = NumberUtil.hexToLong(highByte + lowByte) / 10.0F;
            valueText = NumberUtil.formatDecimal(temperature - 273.15D, 2);
            batteryDetail.setTemperature(valueText);

            ArrayList<Float> listTemp = new ArrayList<>();
            listTemp.add(NumberParser.parseFloatLocalized(valueText));
            batteryDetail.setListNTC(listTemp);
        } else if("0F".equals(fieldCode)) {
            // Capacity is the raw word times the scale multiplier, divided by 1000, shown with one
            // decimal place.
            float capacity = NumberUtil.hexToLong(highByte + lowByte) * NumberUtil.hexToLong(scale);
            valueText = NumberUtil.formatDecimal(capacity / 1000.0F, 1);
            batteryDetail.setResidualCapacity(valueText);
        } else if("10".equals(fieldCode)) {
            // Full capacity uses the same formula as residual capacity above.
            float capacity = NumberUtil.hexToLong(highByte + lowByte) * NumberUtil.hexToLong(scale);
            valueText = NumberUtil.formatDecimal(capacity / 1000.0F, 1);
            batteryDetail.setStandarCapacity(valueText);
        } else if (!"1C".equals(fieldCode) && ("3F".equals(fieldCode) || "3E".equals(fieldCode) || "3D".equals(fieldCode) || "3C".equals(fieldCode) ||
                "3B".equals(fieldCode) || "3A".equals(fieldCode) || "39".equals(fieldCode) || "38".equals(fieldCode) ||
                "37".equals(fieldCode) || "36".equals(fieldCode) || "35".equals(fieldCode) || "34".equals(fieldCode) ||
                "33".equals(fieldCode) || "32".equals(fieldCode))) {
            addCellVoltage(NumberUtil.hexToLong(highByte + lowByte) / 1000.0f);
        }

    }

    /**
     * Applies the same formulas as parseCommonField under the A group's codes: 08 voltage, 02
     * percentage, 0A current, 2C cycles, 0C temperature, and 04 and 06 capacities. It has no
     * cell-voltage branch, so cellVoltages stays empty for these devices.
     */
    public final void parseAltField(String fieldCode, String lowByte, String highByte, String scale) {
        String valueText;

        if("08".equals(fieldCode)) {
            valueText = NumberUtil.formatDecimal(NumberUtil.hexToLong(highByte + lowByte) / 1000.0F, 2);
            batteryDetail.setTotalVoltage(valueText);
        } else if("02".equals(fieldCode)) {
            batteryDetail.setResidualCapacityPercentage(NumberUtil.hexToLong(lowByte)+"");
        } else if("0A".equals(fieldCode)) {
            double current = NumberUtil.hexToLong(highByte + lowByte);
            if(current >= 32768.0D) {
                current = -1.0D * (65536.0D - current);
            }

            current = current * NumberUtil.hexToLong(scale) / 1000.0D;
            valueText = NumberUtil.formatDecimal(current, 2);
            batteryDetail.setCurrent(valueText);
        } else if("2C".equals(fieldCode)) {
            valueText = "" + NumberUtil.hexToLong(highByte + lowByte);
            batteryDetail.setCycles(valueText);
        } else if("0C".equals(fieldCode)) {
            double temperature = NumberUtil.hexToLong(highByte + lowByte) / 10.0F;
            valueText = NumberUtil.formatDecimal(temperature - 273.15D, 2);
            batteryDetail.setTemperature(valueText);
            ArrayList<Float> listTemp = new ArrayList<>();
            listTemp.add(NumberParser.parseFloatLocalized(valueText));
            batteryDetail.setListNTC(listTemp);
        } else if("04".equals(fieldCode)) {
            float capacity = NumberUtil.hexToLong(highByte + lowByte) * NumberUtil.hexToLong(scale);
            valueText = NumberUtil.formatDecimal(capacity / 1000.0F, 1);
            batteryDetail.setResidualCapacity(valueText);
        } else if("06".equals(fieldCode)) {
            float capacity = NumberUtil.hexToLong(highByte + lowByte) * NumberUtil.hexToLong(scale);
            valueText = NumberUtil.formatDecimal(capacity / 1000.0F, 1);
            batteryDetail.setStandarCapacity(valueText);
        }

    }


}
