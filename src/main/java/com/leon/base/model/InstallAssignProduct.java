/*
 * Groups InstallAssign entries into seven lists under the same keys as AppShield, declared in a
 * different order. Each getter returns the stored list itself, so changes a caller makes to it
 * show up here.
 */
package com.leon.base.model;

import java.util.List;

public class InstallAssignProduct {
    /**
     * Like every list in this class, it is null until set, so callers must check an absent key
     * before use.
     */
    private List<InstallAssign> qq;
    private List<InstallAssign> baidu;
    private List<InstallAssign> xiaomi;
    private List<InstallAssign> huawei;
    private List<InstallAssign> oppo;
    private List<InstallAssign> vivo;
    private List<InstallAssign> rongyao;

    public List<InstallAssign> getQq() {
        return qq;
    }

    public void setQq(List<InstallAssign> qq) {
        this.qq = qq;
    }

    public List<InstallAssign> getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(List<InstallAssign> xiaomi) {
        this.xiaomi = xiaomi;
    }

    public List<InstallAssign> getBaidu() {
        return baidu;
    }

    public void setBaidu(List<InstallAssign> baidu) {
        this.baidu = baidu;
    }

    public List<InstallAssign> getHuawei() {
        return huawei;
    }

    public void setHuawei(List<InstallAssign> huawei) {
        this.huawei = huawei;
    }

    public List<InstallAssign> getOppo() {
        return oppo;
    }

    public void setOppo(List<InstallAssign> oppo) {
        this.oppo = oppo;
    }

    public List<InstallAssign> getVivo() {
        return vivo;
    }

    public void setVivo(List<InstallAssign> vivo) {
        this.vivo = vivo;
    }

    public List<InstallAssign> getRongyao() {
        return rongyao;
    }

    public void setRongyao(List<InstallAssign> rongyao) {
        this.rongyao = rongyao;
    }
}
