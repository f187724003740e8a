/*
 * Abstract base shared by all message types. It holds an id, silent and forceSound flags, a sound
 * resource, display text, description, speech text, map position and service tag. Strings start
 * empty, the sound starts as R.raw.info, and id and position start null. Each subclass shown sets
 * the service in its constructor.
 */
package com.jaldafen.model.bo;

import com.jaldafen.R;
import com.jaldafen.model.enums.ServicesEnum;
import com.google.android.gms.maps.model.LatLng;

public abstract class MessageBO {


    private boolean isSilent = false;
    private boolean forceSound = false;
    private Long id = null;
    /**
     * Android raw resource id used as the default sound.
     */
    private Integer sound = R.raw.info;
    private String textToSpeech = "";
    private String text = "";
    private String text_desc = "";
    private LatLng position = null;
    /**
     * Null until a subclass constructor or a caller sets it.
     */
    private ServicesEnum service;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public boolean isSilent() {
        return isSilent;
    }

    public void setSilent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    /**
     * setText_desc and setDesc both write the same text_desc field, which getDesc reads.
     */
    public void setText_desc(String text_desc) {
        this.text_desc = text_desc;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return text_desc;
    }

    public void setDesc(String text_desc) {
        this.text_desc = text_desc;
    }

    public Integer getSound() {
        return sound;
    }

    public void setSound(Integer sound) {
        this.sound = sound;
    }

    public String getTextToSpeech() {
        return textToSpeech;
    }

    public void setTextToSpeech(String textToSpeech) {
        this.textToSpeech = textToSpeech;
    }

    public ServicesEnum getService() {
        return service;
    }

    public void setService(ServicesEnum service) {
        this.service = service;
    }

    public boolean isForceSound() {
        return forceSound;
    }

    public void setForceSound(boolean forceSound) {
        this.forceSound = forceSound;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Lists every base field. RoadHazardMsg, InVehicleSignageMsg and FlexibleInfrastructureMsg
        // do not call this; from the base they print only id and silent.
        return "MessageBO{" +
                "isSilent=" + isSilent +
                ", forceSound=" + forceSound +
                ", id=" + id +
                ", sound=" + sound +
                ", textToSpeech='" + textToSpeech + '\'' +
                ", text='" + text + '\'' +
                ", text_desc='" + text_desc + '\'' +
                ", service=" + service +
                ", position=" + position +
                '}';
    }
}
