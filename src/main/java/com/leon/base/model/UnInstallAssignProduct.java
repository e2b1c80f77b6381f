/*
 * Groups lists of UnInstallAssign entries under seven separately named fields. Each getter returns
 * its stored list reference and each setter replaces it. Nothing is merged, copied or defaulted,
 * so a field that was never set returns null rather than an empty list. Callers must choose the
 * field they need by name, because no method selects a list by key.
 */
package com.leon.base.model;

import java.util.List;

public class UnInstallAssignProduct {
    private List<UnInstallAssign> qq;
    private List<UnInstallAssign> xiaomi;
    private List<UnInstallAssign> baidu;
    private List<UnInstallAssign> huawei;
    private List<UnInstallAssign> oppo;
    private List<UnInstallAssign> vivo;
    private List<UnInstallAssign> rongyao;

    public List<UnInstallAssign> getQq() {
        return qq;
    }

    public void setQq(List<UnInstallAssign> qq) {
        this.qq = qq;
    }

    public List<UnInstallAssign> getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(List<UnInstallAssign> xiaomi) {
        this.xiaomi = xiaomi;
    }

    public List<UnInstallAssign> getBaidu() {
        return baidu;
    }

    public void setBaidu(List<UnInstallAssign> baidu) {
        this.baidu = baidu;
    }

    public List<UnInstallAssign> getHuawei() {
        return huawei;
    }

    public void setHuawei(List<UnInstallAssign> huawei) {
        this.huawei = huawei;
    }

    public List<UnInstallAssign> getOppo() {
        return oppo;
    }

    public void setOppo(List<UnInstallAssign> oppo) {
        this.oppo = oppo;
    }

    public List<UnInstallAssign> getVivo() {
        return vivo;
    }

    public void setVivo(List<UnInstallAssign> vivo) {
        this.vivo = vivo;
    }

    public List<UnInstallAssign> getRongyao() {
        return rongyao;
    }

    public void setRongyao(List<UnInstallAssign> rongyao) {
        this.rongyao = rongyao;
    }
}
