/*
 * Holds one shared int and five shared lists of picture-related data in public static fields, with
 * instance getters and setters that read or replace them. Because the fields are static, every
 * instance sees the same values. Getters return the stored list object itself rather than a copy,
 * so changes made through a returned list are visible to all other readers.
 */
package com.ixderex.util;

import java.util.ArrayList;
import java.util.List;

public class PictureServerDataUtil {
    public static int picPosition = 0;
    /**
     * Each list starts empty and non-null, but a setter can replace it with any list, including
     * null. This class does not keep the list sizes in step with one another.
     */
    public static List<String> printIdList = new ArrayList<>();

    public static List<String> tkImageNameList = new ArrayList<>();
    public static List<String> tkImageEnNameList = new ArrayList<>();
    public static List<String> selectIdUrlList = new ArrayList<>();
    public static List<Integer> tkImageIdList = new ArrayList<>();

    public PictureServerDataUtil() {
        super();
    }


    /**
     * Writing this.picPosition is legal Java but resolves to the static field, so the value is
     * shared across instances. The same holds for every setter in this class.
     */
    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    public int getPicPosition() {
        return picPosition;
    }

    /**
     * Only the caller's list reference is stored, so later changes the caller makes to that list
     * also appear here.
     */
    public void setPrintIdList(List<String> printIdList) {
        this.printIdList = printIdList;
    }

    public List<String> getPrintIdList() {
        return printIdList;
    }

    public void setTkImageNameList(List<String> tkImageNameList) {
        this.tkImageNameList = tkImageNameList;
    }

    public List<String> getTkImageNameList() {
        return tkImageNameList;
    }

    public void setTkImageEnNameList(List<String> tkImageEnNameList) {
        this.tkImageEnNameList = tkImageEnNameList;
    }

    public List<String> getTkImageEnNameList() {
        return tkImageEnNameList;
    }

    public void setSelectIdUrlList(List<String> selectIdUrlList) {
        this.selectIdUrlList = selectIdUrlList;
    }

    public List<String> getSelectIdUrlList() {
        return selectIdUrlList;
    }

    public void setTkImageIdList(List<Integer> tkImageIdList) {
        this.tkImageIdList = tkImageIdList;
    }

    public List<Integer> getTkImageIdList() {
        return tkImageIdList;
    }

}
