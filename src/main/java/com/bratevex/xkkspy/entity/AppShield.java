/*
 * Holds six named lists of strings, each with a plain getter and setter. Every list is null until
 * assigned, and nothing here merges, sorts or deduplicates entries.
 */
package com.bratevex.xkkspy.entity;

import java.util.List;

public class AppShield {
    private List<String> xiaomi;
    private List<String> qq;
    private List<String> huawei;
    private List<String> rongyao;
    private List<String> oppo;
    private List<String> vivo;

    /**
     * Each getter returns the stored list itself, not a copy, so a caller's changes to the list
     * also change this object.
     */
    public List<String> getXiaomi() {
        return xiaomi;
    }

    /**
     * Each setter keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setXiaomi(List<String> xiaomi) {
        this.xiaomi = xiaomi;
    }

    public List<String> getQq() {
        return qq;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public List<String> getHuawei() {
        return huawei;
    }

    public void setHuawei(List<String> huawei) {
        this.huawei = huawei;
    }

    public List<String> getRongyao() {
        return rongyao;
    }

    public void setRongyao(List<String> rongyao) {
        this.rongyao = rongyao;
    }

    public List<String> getOppo() {
        return oppo;
    }

    public void setOppo(List<String> oppo) {
        this.oppo = oppo;
    }

    public List<String> getVivo() {
        return vivo;
    }

    public void setVivo(List<String> vivo) {
        this.vivo = vivo;
    }

}
