/*
 * Holds one server record through getters only. Nothing in the class writes its private fields, so
 * a field the record lacks stays 0 or null. An address record fills address_id, the area fields
 * and the contact fields, while an area row fills id, level, name and short_name. The name field
 * serves both shapes.
 */
package com.dorsaren.zhier.model;

/**
 * One address of the member, or one row of the area list (id, level, name, short_name).
 */
public class AdressBean {
    /**
     * Each area level has an id field and a name field, from province down to street. The two are
     * read separately.
     */
    private int address_id;
    private int province_area_id;
    private int city_area_id;
    private int district_area_id;
    private int street_area_id;
    private String province_area_name;
    private String city_area_name;
    private String district_area_name;
    private String street_area_name;
    private String address;
    private String name;
    private String mobile;
    private int acquiesce;
    /**
     * On an address record, id, level and short_name stay 0 or null, since only the area row
     * carries them.
     */
    private int id;
    private int level;
    private String short_name;

    public int getAddress_id() {
        return address_id;
    }

    public int getProvince_area_id() {
        return province_area_id;
    }

    public int getCity_area_id() {
        return city_area_id;
    }

    public int getDistrict_area_id() {
        return district_area_id;
    }

    public int getStreet_area_id() {
        return street_area_id;
    }

    public String getProvince_area_name() {
        return province_area_name;
    }

    public String getCity_area_name() {
        return city_area_name;
    }

    public String getDistrict_area_name() {
        return district_area_name;
    }

    public String getStreet_area_name() {
        return street_area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getAcquiesce() {
        return acquiesce;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getShort_name() {
        return short_name;
    }
}
