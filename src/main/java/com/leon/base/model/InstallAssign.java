package com.leon.base.model;

/**
 * One assigned product of InstallAssignProduct's per-channel lists; no member of it is read.
 */
public class InstallAssign {
}
