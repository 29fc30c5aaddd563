/*
 * Holds one item's values; Lombok's @Data generates getters, setters, equals, hashCode and
 * toString for every field.
 */
package com.cyneno.paranormal_pack.model;

import lombok.Data;

/**
 * One row of the items table, as getJokesPortion reads it; competition holds the HTML text and
 * image1 to image8 the images that it names.
 */
@Data
public class Competition {

    private int id;
    private String title;
    private String competition;
    /**
     * For a boolean field named isRead, Lombok generates isRead() and setRead().
     */
    private boolean isRead;
    private byte[] image1;
    private byte[] image2;
    private byte[] image3;
    private byte[] image4;
    private byte[] image5;
    private byte[] image6;
    private byte[] image7;
    private byte[] image8;

}
