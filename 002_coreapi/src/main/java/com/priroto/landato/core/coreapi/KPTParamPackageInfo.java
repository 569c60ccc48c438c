/*
 * Carries package install and uninstall requests and their results under one request id. It holds
 * the directory path, a name to install, an id to uninstall, the id that was installed, and arrays
 * of available and installed packages, each with its own count. Every member is a plain setter or
 * getter with no checks, so a caller reads back exactly what was last stored.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamPackageInfo extends KPTParamBase {

    private String mPackageDirPath;
    private String mPkgNameToInstall; // for installation
    private int mPkgIdToUninstall; // for de-installation
    private int mPkgIdInstalled; // installed Package ID
    private KPTPackage[] mAvailPackages;
    private KPTPackage[] mInstalledPackages;
    private int mNumAvailPackages;
    private int mNumInstalledPackages;

    public KPTParamPackageInfo (int reqId) {
        super (reqId);
    }
    public void setPkgIdInstalled(int pkgId) {
        this.mPkgIdInstalled = pkgId;
    }
    public int getPkgIdInstalled() {
        return this.mPkgIdInstalled;
    }
    public void setPackageDirPath(String packagepath) {
        this.mPackageDirPath = packagepath;
    }
    public String getPackageDirPath() {
        return this.mPackageDirPath;
    }
    public void setPkgNameToInstall(String pkgName) {
        this.mPkgNameToInstall = pkgName;
    }
    public String getPkgNameToInstall() {
        return this.mPkgNameToInstall;
    }
    public void setPkgIdToUninstall(int pkgId) {
        this.mPkgIdToUninstall = pkgId;
    }
    public int getPkgIdToUninstall() {
        return this.mPkgIdToUninstall;
    }
    /**
     * The array is stored by reference, and its length is not tied to mNumAvailPackages, which
     * must be set separately through setNumAvailPackages.
     */
    public void setAvailPackages(KPTPackage[] availPkg) {
        this.mAvailPackages = availPkg;
    }
    public KPTPackage[] getAvailPackages() {
        return this.mAvailPackages;
    }
    public void setInstalledPackages(KPTPackage[] instPkg) {
        this.mInstalledPackages = instPkg;
    }
    public KPTPackage[] getInstalledPackages() {
        return this.mInstalledPackages;
    }
    public void setNumAvailPackages(int numAvailPkg) {
        this.mNumAvailPackages = numAvailPkg;
    }
    public int getNumAvailPackages() {
        return this.mNumAvailPackages;
    }
    /**
     * Stored apart from the installed array, so the count and the array length can differ if only
     * one of them is updated.
     */
    public void setNumInstalledPackages(int numInstalledPkg) {
        this.mNumInstalledPackages = numInstalledPkg;
    }
    public int getNumInstalledPackages() {
        return this.mNumInstalledPackages;
    }
}
