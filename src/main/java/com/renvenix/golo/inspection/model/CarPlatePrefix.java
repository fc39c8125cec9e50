/*
 * Response holder for plate prefixes: a code and message, then areas that each hold their own list
 * of prefix entries; both lists start empty rather than null.
 */
package com.renvenix.golo.inspection.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌头
 */
public class CarPlatePrefix {
    public String code;
    public String msg;
    public List<PlatePrefix> platePrefixs = new ArrayList<PlatePrefix>();

    /**
     * Non-static inner class, so each instance needs an enclosing CarPlatePrefix.
     */
    public class PlatePrefix {
        public String area_name;
        public String area_id;
        public List<PrefixInfo> prefixInfo = new ArrayList<PrefixInfo>();
    }

    public class PrefixInfo {
        public String prefix_id;
        public String area_id;
        public String prefix_name;
        public String present_city;
    }
}
