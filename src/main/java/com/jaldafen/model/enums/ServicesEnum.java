/*
 * Catalogue of services keyed by a numeric id, where each constant may also hold resource ids for
 * a checkbox, a title view, a name string and a description string, plus a video id string and an
 * optional layout resource. Only constants with all four UI resource ids count as valid;
 * getActiveServices filters on that, and getEnumByName maps a stored constant name back to its
 * constant.
 */
package com.jaldafen.model.enums;

import com.jaldafen.R;

import java.util.ArrayList;
import java.util.List;

public enum ServicesEnum {
    RTM(0, null, null, null, null, null, null),
    MPA(1, null, null, null, null, null, null),
    UPA(2, null, null, null, null, null, null),
    RWW(3, null, null, null, null, null, null),
    RHW(4, R.id.rhw_checkbox, R.id.rhw_title_container, R.string.rhw_name, R.string.rhw_desc, "Q7cpe4WfTp8", null),
    EVW(5,R.id.evw_checkbox, R.id.evw_title_container, R.string.evw_name, R.string.evw_desc, "_z0FhHYCWQ4", null),
    SVW(6, R.id.svw_checkbox, R.id.svw_title_container, R.string.svw_name, R.string.svw_desc, "_z0FhHYCWQ4", null),
    WSP(7, R.id.wsp_checkbox, R.id.wsp_title_container, R.string.wsp_name, R.string.wsp_desc, "_z0FhHYCWQ4", null),
    GP(8, null, null, null, null, null, null),
    GLOSA(9, R.id.glosa_checkbox, R.id.glosa_title_container, R.string.glosa_name, R.string.glosa_desc, "pewfk101a3Y", R.layout.tutorial_glosa),
    CTLFP(10, null, null, null, null, null, null),
    FI(11, R.id.fi_checkbox, R.id.fi_title_container, R.string.fi_name, R.string.fi_desc, "RH3mkRKTLpU", null),
    IVS(12, R.id.ivs_checkbox, R.id.ivs_title_container, R.string.ivs_name, R.string.ivs_desc, "ibFh6W5Q_ao", null),
    MTTA(13, null, null, null, null, null, null),
    PVD(14, null, null, null, null, null, null),
    EEBL(15, null, null, null, null, null, null),
    CACC(16, null, null, null, null, null, null),
    SSVW(17, null, null, null, null, null, null),
    MAI( 18, R.id.mai_checkbox, R.id.mai_title_container, R.string.mai_name, R.string.mai_desc, "_z0FhHYCWQ4", null),
    BSD(19, null, null, null, null, null, null);


    /**
     * Ids follow declaration order from 0 to 19, but no lookup in this enum uses them.
     */
    private final Integer id;
    private Integer checkboxId;
    private Integer viewId;
    private Integer fullName;
    private Integer description;
    private String videoURL;
    private Integer extendedContent;

    ServicesEnum(Integer id, Integer checkboxId, Integer viewId, Integer fullName, Integer description, String videoURL, Integer extendedContent) {

        this.id = id;
        this.checkboxId = checkboxId;
        this.viewId = viewId;
        this.fullName = fullName;
        this.description = description;
        this.videoURL = videoURL;
        this.extendedContent = extendedContent;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Exact, case-sensitive match against the constant name, such as "GLOSA"; an unknown or null
     * name returns null rather than throwing.
     */
    public static ServicesEnum getEnumByName(String name)
    {
        for (ServicesEnum se : values())
            if(se.name().equals(name)) return se;

        return null;
    }

    /**
     * Builds a fresh list in declaration order on each call; with the current table it holds eight
     * entries: RHW, EVW, SVW, WSP, GLOSA, FI, IVS and MAI.
     */
    public static List<ServicesEnum> getActiveServices(){
        List<ServicesEnum> list = new ArrayList<>();

        for(ServicesEnum se : values())
            if(se.isValid()) list.add(se);

        return list;
    }

    /**
     * The argument is ignored; the result is the constant name, since the enum does not override
     * toString().
     */
    public String toString(String reference) {
        return this.toString();
    }

    public Integer getCheckboxId() {
        return checkboxId;
    }

    public Integer getViewId() {
        return viewId;
    }

    public Integer getFullName() {
        return fullName;
    }

    public Integer getDescription() {
        return description;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public Integer getExtendedContent() {
        return extendedContent;
    }

    /**
     * Video and extended content are not required, so GLOSA and RHW are both valid even though
     * only GLOSA has a layout.
     */
    public boolean isValid(){
        return checkboxId != null && viewId != null && fullName != null && description != null;
    }
}
