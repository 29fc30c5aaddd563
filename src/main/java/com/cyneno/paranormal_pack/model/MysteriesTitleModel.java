/*
 * Lombok-generated data holder for one entry row listed by getMysteriesTitle.
 */
package com.cyneno.paranormal_pack.model;

import lombok.Data;

@Data
public class MysteriesTitleModel {

    private int id;
    private String mysterieTitle;
    private byte[] preview;
    private boolean isRead;

}
