/*
 * Keeps one shared AddAccountInfo, created by the first getInstance call, holding a list of
 * addInfo entries, each a name and a head-image URL string. The list is null until setAddInfos
 * runs, and the getter returns the held list itself. addInfo is a non-static inner class, so each
 * one needs an enclosing AddAccountInfo.
 */
package com.velrafen.shop.entity;

import java.util.ArrayList;

public class AddAccountInfo {

    private ArrayList<addInfo> addInfos;
    private static AddAccountInfo instance=null;

    public static AddAccountInfo getInstance(){

        if (instance==null){
            instance=new AddAccountInfo();
        }
        return instance;
    }

    public class addInfo{
        private String addNamel;
        private String addHeadUrl;

        public String getAddHeadUrl() {
            return addHeadUrl;
        }

        public void setAddHeadUrl(String addHeadUrl) {
            this.addHeadUrl = addHeadUrl;
        }

        public String getAddNamel() {
            return addNamel;
        }

        public void setAddNamel(String addNamel) {
            this.addNamel = addNamel;
        }

    }

    public ArrayList<addInfo> getAddInfos() {
        return addInfos;
    }

    public void setAddInfos(ArrayList<addInfo> addInfos) {
        this.addInfos = addInfos;
    }


}
