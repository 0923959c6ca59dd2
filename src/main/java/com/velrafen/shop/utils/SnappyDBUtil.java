/*
 * Wraps a SnappyDB key-value database opened by name; every SnappydbException is caught and
 * printed, and most getters then return null, false or 0. Values are stored either natively
 * through SnappyDB or, with putList and getDbList, as fastjson JSON text, so a list must be read
 * back by the method that matches the one that wrote it. getInstance keeps one shared wrapper and
 * reopens it on each call, while the public constructor opens an independent wrapper that the
 * caller must close.
 */
package com.velrafen.shop.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.List;

public class SnappyDBUtil {
    private static SnappyDBUtil intance=null;
    private DB db;
    private Context context;
    public SnappyDBUtil(Context context,String DBname){
        this.context=context;
        try{

            // If opening fails, db stays null, and each later call on this wrapper throws
            // NullPointerException, which no catch here handles.
            db= DBFactory.open(context,DBname);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }


    /**
     * Each call closes the current shared database if it is open and opens a new one, even for the
     * same name, so a wrapper obtained earlier is left closed.
     */
    public static SnappyDBUtil getInstance(Context context,String DBname){

        if(intance==null){
            intance=new SnappyDBUtil(context,DBname);
        }else{
            if (intance.isOpen()){
                intance.closeDb();
            }
            intance=new SnappyDBUtil(context,DBname);
        }
       return intance;
    }

    public void putString(String key, String value){
        try{
            db.put(key,value);
        }catch(SnappydbException e){
            e.printStackTrace();
        }
    }

    public void putStrings(String key, String[] value){
        try{
            db.put(key,value);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    public void putInteger(String key,Integer integer){
        try{
            db.putInt(key,integer);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    public void putObject(String key, Object object){
        try{
            db.put(key,object);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }

    public <T>void putObjectList(String key, List<T> object){
        try{
            db.put(key,object);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    /**
     * The whole list becomes one JSON array string under the key; a list of two objects is stored
     * as a two-element array text.
     */
    public <T>void putList(String key,List<T> list){
        String jsonString = JSON.toJSONString(list);
        try{
            db.put(key,jsonString);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    public <T> List<T> getDbList(String key,Class<T> classn){
        String jsonString=null;
        try{
            jsonString=db.get(key);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
        // Parses the stored JSON array into objects of classn, so the key must have been written
        // by putList.
        List<T> objects = JSON.parseArray(jsonString, classn);
        return objects;
    }

    public String getDbString(String key){
        String dbString=null;
        try{
            dbString=db.get(key);
        }catch(SnappydbException e){
            e.printStackTrace();
        }
        return dbString;
    }
    public Integer getDbInteger(String key){
        // Starts at 0, so a failed read cannot be told apart from a stored 0.
        Integer integer=0;
        try{
            integer=db.getInt(key);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
        return integer;
    }
    public <T> Object getDbObject(String key,Class<T> classn){
        Object object=null;
        try{
            object=db.getObject(key,classn);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
        return object;
    }
    public <T> T[] getDbObjectList(String key, Class<T> classn){
        T[] objectList=null;
        try{
            objectList=db.getObjectArray(key,classn);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
        return objectList;
    }

    /**
     * Closing leaves the static instance in place; getInstance checks isOpen before closing it
     * again.
     */
    public void closeDb(){
        try{
            db.close();
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes the whole database, not one key; deleDb removes a single key.
     */
    public void destroyDb(){
        try{
            db.destroy();
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }
    public boolean isHave(String key){
        // False both when the key is absent and when the check itself throws.
        boolean isHas=false;
        try{
             isHas=db.exists(key);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
      return isHas;
    }
    public boolean isOpen(){
        boolean isRun=false;
        try{
            isRun=db.isOpen();
        }catch (SnappydbException e){
            e.printStackTrace();
        }
        return isRun;
    }
    public void deleDb(String key){
        try{
            db.del(key);
        }catch (SnappydbException e){
            e.printStackTrace();
        }
    }

}
