/*
 * Tests JSONMsg.decode on each kind of data value, and a Parcel round trip of FaultListBean with
 * its nested FaultSysBean and FaultBean lists.
 */
package com.renvenix.golo.inspection.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void decodeSortsDataByItsType() throws Exception {
        JSONMsg object = new JSONMsg();
        // decode returns 0 here, and a data object goes to getJsonObject.
        assertEquals(0, object.decode(new JSONObject("{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":1}}")));
        assertEquals(0, object.getCode());
        assertEquals("ok", object.getMsg());
        assertEquals(1, object.getJsonObject().getInt("a"));

        JSONMsg array = new JSONMsg();
        // A data array goes to getJsonArray, and a code other than 0 is still kept.
        array.decode(new JSONObject("{\"code\":3,\"data\":[1,2]}"));
        assertEquals(3, array.getCode());
        assertEquals(2, array.getJsonArray().length());

        JSONMsg text = new JSONMsg();
        text.decode(new JSONObject("{\"code\":0,\"data\":7}"));
        // The number 7 comes back from getData as the string 7.
        assertEquals("7", text.getData());

        JSONMsg empty = new JSONMsg();
        empty.decode(new JSONObject("{\"code\":0,\"data\":\"[]\"}"));
        // The string [] counts as no data, so getData is null; a null object makes decode return
        // -1.
        assertNull(empty.getData());
        assertEquals(-1, empty.decode(null));
    }

    @Test(expected = JSONException.class)
    public void decodeNeedsACode() throws Exception {
        // Without a code field, decode throws JSONException instead of returning a status.
        new JSONMsg().decode(new JSONObject("{\"msg\":\"no code\"}"));
    }

    @Test
    public void faultListSurvivesAParcelRoundTrip() {
        Parcel in = Parcel.obtain();
        // Written in the order the FaultListBean Parcel constructor reads: type, name, remark,
        // then the typed list of systems.
        in.writeString("2");
        in.writeString("car");
        in.writeString("remark");
        in.writeTypedList(Arrays.asList(new FaultSysBean("ENGINE",
                Arrays.asList(new FaultBean("P0301", "misfire"), new FaultBean("P0420", "catalyst")))));
        // Rewinding to 0 is needed before reading what was just written.
        in.setDataPosition(0);
        FaultListBean list = FaultListBean.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        // Writing the decoded bean and reading it back checks that writeToParcel matches the
        // reading order.
        list.writeToParcel(out, 0);
        out.setDataPosition(0);
        FaultListBean copy = FaultListBean.CREATOR.createFromParcel(out);
        assertEquals("2 car remark", copy.type + " " + copy.name + " " + copy.remark);
        FaultSysBean system = copy.faultSystems.get(0);
        assertEquals("ENGINE", system.getSystemName());
        assertEquals("P0420", system.getFaults().get(1).faultCode);
        assertEquals("catalyst", system.getFaults().get(1).faultDescription);
    }
}
