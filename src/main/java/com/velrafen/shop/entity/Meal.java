/*
 * Describes one set meal as a name plus a list of items, each item carrying its own name, quantity
 * and price.
 */
package com.velrafen.shop.entity;

import java.util.List;

/**
 * A set meal of a group-buy goods: its name and items.
 */
public class Meal {
    private String name;
    private List<Item> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Nested statically, so items can be created without a Meal. num and price are text, so any
     * total must parse them first.
     */
    public static class Item {
        private String name;
        private String num;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
