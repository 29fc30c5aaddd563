/*
 * Lombok data holder wrapping the Competition list loaded by getJokesPortion.
 */
package com.cyneno.paranormal_pack.model;

import java.util.List;

import lombok.Data;

@Data
public class ToastsModel {

    private List<Competition> jokes;
    private int joke_pointer;
    private boolean isRead;

}
