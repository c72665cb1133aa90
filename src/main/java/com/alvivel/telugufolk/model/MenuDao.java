/*
 * Holds a category name and id; the id has a setter but no getter, so only the name is readable.
 */
package com.alvivel.telugufolk.model;

/**
 * One category of the tab list.
 */
public class MenuDao {

    private String categori;
    private String cateId;

    public String getCategori() {
        return categori;
    }

    public void setCategori(String categori) {
        this.categori = categori;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
