/*
 * Two message states, NEW and UPDATED, as bare constants with no fields.
 */
package com.jaldafen.model.enums;

public enum MsgStatusEnum {
    NEW,
    UPDATED
}
