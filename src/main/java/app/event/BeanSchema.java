/*
 * Describes the stored entities to ObjectBox. getModel lists five entities, each property given as
 * a name, a type and an id pair of a small id and a long uid. buildSchema hands the resulting
 * bytes to a BoxStoreBuilder and registers the matching Xxx_ entity info objects. No state is kept
 * between calls. For every entity, the lastPropertyId pair equals the id and uid of its
 * highest-numbered property. The model's lastEntityId pair equals BleBean's, the highest entity
 * id.
 */
package app.event;

import com.ixreno.lib_base.bean.BaoCuoBean_;
import com.ixreno.lib_base.bean.BatteryDetailBean_;
import com.ixreno.lib_base.bean.BleBean_;
import com.ixreno.lib_base.bean.ChangeNameBean_;
import com.ixreno.lib_base.bean.ParameterBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of the stored entities. Entity and property ids must match the Xxx_ classes.
 */
public class BeanSchema {

    /** A builder for the store with every entity of the model registered. */
    public static BoxStoreBuilder buildSchema() {
        // getModel runs first. The returned builder only describes the store; opening it, for
        // example with build(), is left to the caller.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each __INSTANCE registered here needs an entity of the same name in getModel. All five
        // are registered in entity id order, 1 to 5.
        builder.entity(BaoCuoBean_.__INSTANCE);
        builder.entity(BatteryDetailBean_.__INSTANCE);
        builder.entity(ParameterBean_.__INSTANCE);
        builder.entity(ChangeNameBean_.__INSTANCE);
        builder.entity(BleBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair 5 and its uid are exactly the id and uid buildEntityBleBean gives BleBean, the
        // highest entity id in this model.
        modelBuilder.lastEntityId(5, 3914240531875021380L);
        // Each helper closes its entity with entityDone before returning, so the next helper
        // starts a fresh entity.
        buildEntityBaoCuoBean(modelBuilder);
        buildEntityBatteryDetailBean(modelBuilder);
        buildEntityParameterBean(modelBuilder);
        buildEntityChangeNameBean(modelBuilder);
        buildEntityBleBean(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Property ids do not follow listing order: bleName is 6 and nameShortStr is 8, yet they sit
     * among lower ids. Each property keeps its own id wherever it is listed.
     */
    private static void buildEntityBaoCuoBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BaoCuoBean");
        // The lastPropertyId pair repeats nameShortStr's id and uid, 8 being the highest property
        // id of this entity.
        entityBuilder.id(1, 4473047535581682267L).lastPropertyId(8, 8237500501724189800L);
        // Every entity here carries this flag, so objects are made with a no-argument constructor
        // and their fields are filled afterwards.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The single Long property flagged ID serves as the object id of the entity.
        entityBuilder.property("id", PropertyType.Long).id(1, 1888292775848811560L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("mac", PropertyType.String).id(2, 6667036574362369447L);
        entityBuilder.property("bleName", PropertyType.String).id(6, 4074838046471980391L);
        // name and nameShort are stored as Int while nameShortStr is a String. Each PropertyType
        // has to fit the matching field of the entity class.
        entityBuilder.property("name", PropertyType.Int).id(3, 2018144034512906921L);
        entityBuilder.property("nameShort", PropertyType.Int).id(4, 1638701455068409131L);
        entityBuilder.property("nameShortStr", PropertyType.String).id(8, 8237500501724189800L);
        entityBuilder.property("date", PropertyType.String).id(5, 3918647301591551141L);
        entityBuilder.property("isErr", PropertyType.Bool).id(7, 4528039260479837235L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBatteryDetailBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BatteryDetailBean");
        // The highest property id here is 52, averageVoltage's, whose uid is repeated. Ids 23 and
        // 33 appear on no property of this entity.
        entityBuilder.id(2, 2309363156555328446L).lastPropertyId(52, 1370782976052376098L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Unlike the other entities, the ID-flagged property is listed fifth here, with id 5. What
        // marks it is the flag, not its position.
        entityBuilder.property("data", PropertyType.String).id(1, 1455819622179632580L);
        entityBuilder.property("instDate", PropertyType.String).id(2, 7728143682520836671L);
        entityBuilder.property("mac", PropertyType.String).id(3, 7011055112766448614L);
        entityBuilder.property("name", PropertyType.String).id(4, 4987498546373159545L);
        entityBuilder.property("id", PropertyType.Long).id(5, 1271519104348462068L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("totalVoltage", PropertyType.String).id(6, 8513792231586032044L);
        // totalVoltage3 has id 45 though it follows totalVoltage (id 6). A new property placed
        // anywhere would need an id above 52, with the lastPropertyId pair raised to it.
        entityBuilder.property("totalVoltage3", PropertyType.String).id(45, 1592705304226409044L);
        entityBuilder.property("current", PropertyType.String).id(7, 5031231605133173948L);
        entityBuilder.property("residualCapacity", PropertyType.String).id(8, 9126354116258512330L);
        entityBuilder.property("standarCapacity", PropertyType.String).id(9, 8953266896161381545L);
        entityBuilder.property("cycles", PropertyType.String).id(10, 7332566014468797325L);
        entityBuilder.property("dateOfProduction", PropertyType.String).id(11, 9028481398030790877L);
        entityBuilder.property("equilibrium", PropertyType.String).id(12, 4148854300722864043L);
        entityBuilder.property("equilibriumHigh", PropertyType.String).id(13, 4017590041668071242L);
        entityBuilder.property("ProtectionOfState", PropertyType.String).id(14, 8905533098150287075L);
        entityBuilder.property("state", PropertyType.String).id(29, 3870569811940031577L);
        entityBuilder.property("SoftwareVersion", PropertyType.String).id(15, 9143611634708538907L);
        entityBuilder.property("residualCapacityPercentage", PropertyType.String).id(16, 6821450200991198182L);
        entityBuilder.property("controlState", PropertyType.String).id(17, 8350634211872265816L);
        // isCharge, isDisCharge and weakCurrent are the only properties besides the Long id that
        // are not String. Readings such as totalVoltage or cycles are stored as text.
        entityBuilder.property("isCharge", PropertyType.Bool).id(18, 8386893470447520876L);
        entityBuilder.property("isDisCharge", PropertyType.Bool).id(19, 6876304267612393124L);
        entityBuilder.property("weakCurrent", PropertyType.Bool).id(41, 6480828063553949440L);
        entityBuilder.property("batteryNumber", PropertyType.String).id(20, 7478438439988321251L);
        entityBuilder.property("numberNTC", PropertyType.String).id(21, 2560464480936560693L);
        entityBuilder.property("temperature", PropertyType.String).id(22, 3979470665926974241L);
        entityBuilder.property("temperatureMOS", PropertyType.String).id(44, 4304695381075858174L);
        entityBuilder.property("temperaturePower", PropertyType.String).id(46, 1496556717751202035L);
        entityBuilder.property("temperatureMax", PropertyType.String).id(26, 5835280125026111818L);
        entityBuilder.property("temperatureMin", PropertyType.String).id(27, 5156275559740070857L);
        entityBuilder.property("maxVoltage", PropertyType.String).id(24, 3672507284153249739L);
        entityBuilder.property("minVoltage", PropertyType.String).id(25, 5707341138030659324L);
        entityBuilder.property("minVoltageIndex", PropertyType.String).id(50, 5809936932250143782L);
        entityBuilder.property("maxVoltageIndex", PropertyType.String).id(51, 1556782189514442019L);
        entityBuilder.property("averageVoltage", PropertyType.String).id(52, 1370782976052376098L);
        entityBuilder.property("hsoc", PropertyType.String).id(28, 8392026600673642713L);
        entityBuilder.property("serialNumber", PropertyType.String).id(30, 5615216063946823639L);
        entityBuilder.property("SOH", PropertyType.String).id(31, 5282099318094635900L);
        entityBuilder.property("workState", PropertyType.String).id(32, 2813900678353238937L);
        entityBuilder.property("bootVersion", PropertyType.String).id(40, 1410002355732466784L);
        entityBuilder.property("updateName", PropertyType.String).id(43, 2972910141615831782L);
        entityBuilder.property("fullCapacity", PropertyType.String).id(34, 1933872311262635110L);
        entityBuilder.property("dischargeTime", PropertyType.String).id(35, 7027563254967131923L);
        entityBuilder.property("chargeTime", PropertyType.String).id(36, 8878262657808875107L);
        entityBuilder.property("chargeIntervalNow", PropertyType.String).id(37, 1558343186195090134L);
        entityBuilder.property("chargeIntervalMore", PropertyType.String).id(38, 7560239914512672515L);
        entityBuilder.property("hardwareVersion", PropertyType.String).id(39, 7044780200671617161L);
        entityBuilder.property("SamplingCorrection", PropertyType.String).id(49, 8159729047161491843L);
        entityBuilder.property("errTimes", PropertyType.String).id(42, 7363017152169451173L);
        entityBuilder.property("password", PropertyType.String).id(47, 5479456597180028616L);
        entityBuilder.property("batteryModel", PropertyType.String).id(48, 6720046117083194537L);
        entityBuilder.entityDone();
    }

    /**
     * ParameterBean pairs a String name with a Float value. Its lastPropertyId pair is value's, id
     * 3.
     */
    private static void buildEntityParameterBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ParameterBean");
        entityBuilder.id(3, 4705343430299117512L).lastPropertyId(3, 5606715250979043216L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1418142206342164091L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 8606977767652320908L);
        entityBuilder.property("value", PropertyType.Float).id(3, 5606715250979043216L);
        entityBuilder.entityDone();
    }

    /**
     * ChangeNameBean holds a String mac and a String name. Its lastPropertyId pair is name's, id
     * 3.
     */
    private static void buildEntityChangeNameBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ChangeNameBean");
        entityBuilder.id(4, 8401108247540479158L).lastPropertyId(3, 8950516521458560178L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7455675050217951346L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("mac", PropertyType.String).id(2, 1431102937904542174L);
        entityBuilder.property("name", PropertyType.String).id(3, 8950516521458560178L);
        entityBuilder.entityDone();
    }

    /**
     * BleBean is entity 5, the one named by lastEntityId in getModel. rssi, with id 4, is its only
     * Int property and its highest property id.
     */
    private static void buildEntityBleBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BleBean");
        entityBuilder.id(5, 3914240531875021380L).lastPropertyId(4, 4116158142993006007L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7341392444220579221L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 6384421647822751474L);
        entityBuilder.property("mac", PropertyType.String).id(3, 1746242644313727271L);
        entityBuilder.property("rssi", PropertyType.Int).id(4, 4116158142993006007L);
        entityBuilder.entityDone();
    }
}
