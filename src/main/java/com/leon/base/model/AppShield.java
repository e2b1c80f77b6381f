/*
 * Holds seven independent string lists, one per named key. Each setter stores the list reference
 * as given and each getter returns that same reference, with no copying or null checks.
 */
package com.leon.base.model;

import java.util.List;

public class AppShield {
    /**
     * Each list stays null until its setter runs, so callers must check for null before iterating.
     */
    private List<String> xiaomi;
    private List<String> qq;
    private List<String> huawei;
    private List<String> rongyao;
    private List<String> oppo;
    private List<String> vivo;
    private List<String> baidu;

    public List<String> getXiaomi() {
        return xiaomi;
    }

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

    public List<String> getBaidu() {
        return baidu;
    }

    public void setBaidu(List<String> baidu) {
        this.baidu = baidu;
    }
}
