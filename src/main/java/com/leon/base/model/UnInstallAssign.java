package com.leon.base.model;

/**
 * One assigned product of UnInstallAssignProduct's per-channel lists; no member of it is read.
 */
public class UnInstallAssign {
}
