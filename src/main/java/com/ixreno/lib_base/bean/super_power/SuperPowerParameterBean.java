/*
 * Turns a hex string of device parameter registers into two ordered lists of named parameter
 * items. get drops the first 166 characters and reads the next four hex characters as a value in
 * hundredths. It stores that value in the bean and in static state on SuperPowerParameterItem,
 * ScaleOffsets and ScaleRanges before any item is built. Each item then comes from addParam, which
 * uses extractRegisterValue to cut its four-character value out of the same string by register
 * address. addSimpleParam and addSwitchParam are shortcuts that fix the index and type.
 */
package com.ixreno.lib_base.bean.super_power;

import app.scale.ranges.ScaleOffsets;
import app.scale.ranges.ScaleRanges;
import app.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuperPowerParameterBean implements Serializable {
    /**
     * Filled only by get, in the exact order of its add calls, and null until setBaseList runs.
     */
    public List<SuperPowerParameterItem> baseList;
    public List<SuperPowerParameterItem> extensionList;

    /**
     * Stays 1.0 until get replaces it with the first register value divided by 100.
     */
    public double currentResistance = 1.0;

    /**
     * Switch entries always get type 2, whatever type is passed. The index tells apart the
     * many switches that share register 0060.
     */
    public static void addSwitchParam(List<SuperPowerParameterItem> list,String name,String code,String panel, int index,int type){
        // A switch always has an empty unit, so its item carries only name, register, raw value,
        // index and type 2.
        addParam(list,name,code,"",panel,index,2);
    }

    public static void addSimpleParam(List<SuperPowerParameterItem> list,String name,String addr,String unit,String panel){
        // Index -1 and type 0 set these entries apart from pairs sharing a register (type 1, index
        // 0 or 1) and from switches (type 2).
        addParam(list,name,addr,unit,panel,-1,0);
    }
    public static void addParam(List<SuperPowerParameterItem> list,String name,String startAddr,String unit,String panel,int index,int type){
        // The register value is cut from the panel before the item exists, and setIndex and
        // setType are chained on the returned item.
        list.add(SuperPowerParameterItem.get(name,startAddr,unit,extractRegisterValue(panel,startAddr)).setIndex(index).setType(type));
    }
    public static String extractRegisterValue(String panelRegisters,String hexAddress){

        String registerValue="";
        // "--" marks an entry with no register; it skips the hex parse and keeps the empty value.
        if(!"--".equals(hexAddress)) {
            long addr=NumberUtil.hexToLong(hexAddress);
            // four hex characters per register; register 0x45 sits in the second slot
            int startPosition=  (int) (((addr+1) - 0x45 ) *4);
            // Worked example: 0x60 gives (0x61 - 0x45) * 4 = 112, so characters 112 to 115. The
            // highest address used, 0x6b, gives 156 to 159, so the stripped panel needs at least
            // 160 characters or substring throws StringIndexOutOfBoundsException. Address 0x44
            // maps to 0, which is the slot read as the resistance value.
            registerValue = panelRegisters.substring(startPosition, startPosition + 4);
        }
        return registerValue;
    }
    /**

     * 过充电压	0046
     * 过充滞后	0048
     * 过充延时	0046
     * 过充延时恢复	0049
     *
     * 过放电压	0047
     * 过放滞后	0048
     * 过放延时	0047
     * 过放恢复延时	0049
     *
     * 充电过流1	0045
     * 充电过流1延时	0045
     * 放电过流1	0050
     * 放电过流1延时	0050
     * 放电过流2	004a
     * 放电过流2延时	004a
     *
     * 短路保护	0051
     * 短路保护延时	0051

     * 均衡开启电压	004f
     * 均衡开启压差	004f
     * 充电高温	004d
     * 充电高温恢复	004d
     * 充电低温	004e
     * 充电低温恢复	004e

     * 放电高温	004b
     * 放电高温恢复	004b
     * 放电低温	004c
     * 放电低温恢复	004c

     * 静置均衡开关	--
     * 静置均衡时间	--
     *
     * 总电压保护开关	0060
     * 总压过压	0054
     * 总压过压恢复	0055
     * 总压过压延时	0058
     * 总压过压恢复延时	0059
     * 总压过放	0056
     * 总压过放恢复	0057
     * 总压过放延时	0058
     * 总压过放恢复延时	0059
     * 放电恢复开关	--
     * 自动恢复延时	--
     * 自动恢复锁定	--
     * 延时自动恢复开关	--
     * 充电恢复开关	--
     * 自动恢复延时	--
     * 自动恢复锁定	--
     * 充电限流开关	--
     * 充电限流	--
     * 不均衡告警开关	0060
     * 不均衡压差	0068
     * 恢复压差	0069
     * 电压告警开关	0060
     * 总电压高压	0061
     * 总电压低压	0062
     * 电芯高压	0063
     * 电芯低压	0063
     * 过流告警开关	0060
     * 充电电流告警	0064
     * 放电电流告警	0064
     * 电芯温度告警开关	0060
     * 电芯充电高温	0065
     * 电芯充电低温	0065
     * 电芯放电高温	0066
     * 电芯放电低温	0066
     * 环境温度告警开关	0060
     * 环境高温告警	006a
     * 环境低温告警	006a
     * MOS温度告警开关	0060
     * MOS高温告警	0067
     * MOS高温告警恢复	0067

     * SOC告警开关	0060
     * SOC低于%告警	006b
     */
    public static SuperPowerParameterBean get(String panel){
        SuperPowerParameterBean bean = new SuperPowerParameterBean();
        // Every offset below, including the resistance slot at 0 and each register slot, counts
        // from this shortened string.
        panel = panel.substring(166);
        String resistanceRange = panel.substring(0,4);
        // The double cast keeps the fraction: "0064" is 100 and gives 1.0, and "00FA" is 250 and
        // gives 2.5.
        double resistanceValue = (double) NumberUtil.hexToLong(resistanceRange) /100;
        bean.setCurrentResistance(resistanceValue);
        // The same value goes to the bean, the item class and ScaleOffsets.scaleFactor.
        // ScaleRanges.updateList is then called after the factor is assigned, and all of this
        // happens before the first item is created.
        SuperPowerParameterItem.setCurrentResistance(bean.currentResistance);
        ScaleOffsets.scaleFactor = bean.currentResistance;
        ScaleRanges.updateList();

        // Two entries read from the same register are told apart by index 0 and 1; for example,
        // 0046 gives 过充电压 at index 0 and 过充延时 at index 1.
        List<SuperPowerParameterItem> list = new ArrayList<>();
        addParam(list,"过充电压","0046","V",panel,0,1);
        // Register 0048 is shared with 过放滞后 below, which takes index 1.
        addParam(list,"过充滞后","0048","V",panel,0,1);

        addParam(list,"过充延时","0046","ms",panel,1,1);
        addParam(list,"过充延时恢复","0049","S",panel,0,1);
        addParam(list,"过放电压","0047","V",panel,0,1);
        addParam(list,"过放滞后","0048","V",panel,1,1);
        addParam(list,"过放延时","0047","ms",panel,1,1);
        addParam(list,"过放恢复延时","0049","S",panel,1,1);
        addParam(list,"充电过流1","0045","A",panel,0,1);
        addParam(list,"充电过流1延时","0045","S",panel,1,1);
        addParam(list,"放电过流1","0050","A",panel,0,1);
        addParam(list,"放电过流1延时","0050","S",panel,1,1);
        addParam(list,"放电过流2","004a","A",panel,0,1);
        addParam(list,"放电过流2延时","004a","ms",panel,1,1);
        addParam(list,"短路保护","0051","A",panel,0,1);
        addParam(list,"短路保护延时","0051","uS",panel,1,1);
        addParam(list,"均衡开启电压","004f","V",panel,0,1);
        addParam(list,"均衡开启压差","004f","mV",panel,1,1);
        addParam(list,"充电高温","004d","℃",panel,0,1);
        addParam(list,"充电高温恢复","004d","℃",panel,1,1);
        addParam(list,"充电低温","004e","℃",panel,0,1);
        addParam(list,"充电低温恢复","004e","℃",panel,1,1);
        addParam(list,"放电高温","004b","℃",panel,0,1);
        addParam(list,"放电高温恢复","004b","℃",panel,1,1);
        addParam(list,"放电低温","004c","℃",panel,0,1);
        addParam(list,"放电低温恢复","004c","℃",panel,1,1);
        addSimpleParam(list,"静置均衡开关","--","",panel);
        addSimpleParam(list,"静置均衡时间","--","",panel);
        // Every switch reads register 0060 and differs only by index, from 0 to 8 across both
        // lists. List order does not follow index order; for example, index 4 comes before 8, then
        // 1.
        addSwitchParam(list,"总电压保护开关","0060",panel,0,2);
        addSimpleParam(list,"总压过压","0054","V",panel);
        addSimpleParam(list,"总压过压恢复","0055","V",panel);
        // Register 0058 serves both the over-voltage delay here (index 0) and the over-discharge
        // delay further down (index 1), and 0059 pairs the same way.
        addParam(list,"总压过压延时","0058","mS",panel,0,1);
        addParam(list,"总压过压恢复延时","0059","S",panel,0,1);
        addSimpleParam(list,"总压过放","0056","V",panel);
        addSimpleParam(list,"总压过放恢复","0057","V",panel);
        addParam(list,"总压过放延时","0058","mS",panel,1,1);
        addParam(list,"总压过放恢复延时","0059","S",panel,1,1);
        addSimpleParam(list,"放电恢复开关","--","",panel);
        addSimpleParam(list,"自动恢复延时","--","",panel);
        addSimpleParam(list,"自动恢复锁定","--","",panel);
        addSimpleParam(list,"延时自动恢复开关","--","",panel);
        addSimpleParam(list,"充电恢复开关","--","",panel);
        addSimpleParam(list,"自动恢复延时","--","",panel);
        addSimpleParam(list,"自动恢复锁定","--","",panel);
        addSimpleParam(list,"充电限流开关","--","",panel);
        addSimpleParam(list,"充电限流","--","",panel);

        // Type 2 is forced inside addSwitchParam, so the trailing 2 in these calls has no effect.
        addSwitchParam(list,"不均衡告警开关","0060",panel,4,2);

        addSimpleParam(list,"不均衡压差","0068","V",panel);
        addSimpleParam(list,"恢复压差","0069","V",panel);
        addSwitchParam(list,"电压告警开关","0060",panel,8,2);
        addSimpleParam(list,"总电压高压","0061","V",panel);
        addSimpleParam(list,"总电压低压","0062","V",panel);
        // Both cell limits read 0063, with high at index 0 and low at index 1.
        addParam(list,"电芯高压","0063","V",panel,0,1);
        addParam(list,"电芯低压","0063","V",panel,1,1);
        addSwitchParam(list,"过流告警开关","0060",panel,1,2);
        addParam(list,"充电电流告警","0064","A",panel,0,1);
        addParam(list,"放电电流告警","0064","A",panel,1,1);
        addSwitchParam(list,"电芯温度告警开关","0060",panel,2,2);
        addParam(list,"电芯充电高温","0065","℃",panel,0,1);
        addParam(list,"电芯充电低温","0065","℃",panel,1,1);
        addParam(list,"电芯放电高温","0066","℃",panel,0,1);
        addParam(list,"电芯放电低温","0066","℃",panel,1,1);
        addSwitchParam(list,"环境温度告警开关","0060",panel,5,2);
        addParam(list,"环境高温告警","006a","℃",panel,0,1);
        addParam(list,"环境低温告警","006a","℃",panel,1,1);
        addSwitchParam(list,"MOS温度告警开关","0060",panel,3,2);
        addParam(list,"MOS高温告警","0067","℃",panel,0,1);
        addParam(list,"MOS高温告警恢复","0067","℃",panel,1,1);
        addSwitchParam(list,"SOC告警开关","0060",panel,6,2);
        addParam(list,"SOC低于%告警","006b","%",panel,0,1);
        // The list is stored only after every base entry is added, so its order is the display
        // order set above.
        bean.setBaseList(list);

        // The extension list is cut from the same stripped panel with the same address-to-offset
        // rule, so it has the same minimum-length need.
        List<SuperPowerParameterItem> extensionList= new ArrayList<>();
        addSimpleParam(extensionList,"掉电电压","--","",panel);
        addSimpleParam(extensionList,"掉电延时","--","",panel);
        addSimpleParam(extensionList,"掉电电流","--","",panel);
        // 005a holds both MOS over-temperature values, with the recovery value at index 1, while
        // its recovery delay sits alone in 005b.
        addParam(extensionList,"MOS过温","005a","℃",panel,0,1);
        addParam(extensionList,"MOS过温恢复","005a","℃",panel,1,1);
        addParam(extensionList,"MOS过温恢复延时","005b","S",panel,0,1);
        addParam(extensionList,"环境高温保护","0052","℃",panel,0,1);
        addParam(extensionList,"环境高温恢复","0052","℃",panel,1,1);
        addParam(extensionList,"环境低温保护","0053","℃",panel,0,1);
        addParam(extensionList,"环境低温恢复","0053","℃",panel,1,1);
        addSimpleParam(extensionList,"自放电率","--","",panel);
        addSimpleParam(extensionList,"循环容量比","--","",panel);
        addSimpleParam(extensionList,"SOC 0% 电压","--","",panel);
        // The only switch in the extension list takes index 7, the one value 0 to 8 not used by
        // the base list.
        addSwitchParam(extensionList,"加热风扇开关","0060",panel,7,2);
        addParam(extensionList,"加热风扇启动温度","005f","℃",panel,0,1);
        addParam(extensionList,"加热风扇关闭温度","005f","℃",panel,1,1);
        addSimpleParam(extensionList,"充满总电压高于","005c","V",panel);
        addSimpleParam(extensionList,"充满恒压电流低于","005d","A",panel);
        addParam(extensionList,"充满延时","005e","S",panel,0,1);
        addSimpleParam(extensionList,"每循环一次满容量衰减系数","--","",panel);
        bean.setExtensionList(extensionList);
        // Because the statics were overwritten at the start, each call to get changes the scale
        // used by every item made afterwards, not just by this bean.
        return bean;
    }

    public List<SuperPowerParameterItem> getBaseList() {
        return baseList;
    }

    public double getCurrentResistance() {
        return currentResistance;
    }

    public List<SuperPowerParameterItem> getExtensionList() {
        return extensionList;
    }

    public void setBaseList(List<SuperPowerParameterItem> baseList) {
        this.baseList = baseList;
    }


    public void setCurrentResistance(double currentResistance) {
        this.currentResistance = currentResistance;
    }

    public void setExtensionList(List<SuperPowerParameterItem> extensionList) {
        this.extensionList = extensionList;
    }

    @Override
    public String toString() {
        // Writes each list's size after a header and then one line per item prefixed "--". It
        // calls size on both lists, so both must be set, as get does.
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("SuperPowerParameterBean");
        builder.append("\n-baseList-->").append(baseList.size());
        for (SuperPowerParameterItem item:baseList){
            builder.append("\n--").append(item.toString());
        }
        builder.append("\n-extensionList-->").append(extensionList.size());
        for (SuperPowerParameterItem item:extensionList){
            builder.append("\n--").append(item.toString());
        }
        return builder.toString();
    }
}
