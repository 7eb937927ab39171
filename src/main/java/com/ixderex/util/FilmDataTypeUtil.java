/*
 * Holds a URL list and three name lists for each category named by the field prefixes, plus one
 * brand-name list and three cut lists. All of them live in static fields shared by the whole
 * process. The getters and setters are instance methods, yet each one reads or replaces a static
 * field. So every instance sees the same data, and a set made through one instance is seen through
 * all others. Setters keep the caller's list object instead of copying it, and getters hand back
 * the live list, so a caller's later add or clear changes what every other reader gets.
 */
package com.ixderex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor and no instance fields, so the default constructor is used and a new
 * instance is only a handle onto the shared static lists.
 */
public class FilmDataTypeUtil {

	/**
	 * Each category has four lists: URL, Name, ShowName and ShowNameC. They start as empty
	 * ArrayLists, so a getter called before any setter returns an empty list rather than null.
	 */
	public static List<String> phoneURL = new ArrayList<String>();
	public static List<String> phoneName = new ArrayList<String>();
	public static List<String> phoneShowName = new ArrayList<String>();
	/**
	 * Field names and accessor names differ: Name is reached through the BrandName accessors,
	 * ShowName through the En accessors and ShowNameC through the Ch accessors, so trace use by
	 * the field the accessor touches.
	 */
	public static List<String> phoneShowNameC = new ArrayList<String>();
	/**
	 * The four lists of a category are separate objects; nothing in this class checks that they
	 * hold the same number of entries or keeps them in step when one of them is replaced.
	 */
	public static List<String> ipadURL = new ArrayList<String>();
	public static List<String> ipadName = new ArrayList<String>();
	public static List<String> ipadShowName = new ArrayList<String>();
	public static List<String> ipadShowNameC = new ArrayList<String>();
	public static List<String> cameraURL = new ArrayList<String>();
	public static List<String> cameraName = new ArrayList<String>();
	public static List<String> cameraShowName = new ArrayList<String>();
	public static List<String> cameraShowNameC = new ArrayList<String>();
	public static List<String> watchURL = new ArrayList<String>();
	public static List<String> watchName = new ArrayList<String>();
	public static List<String> watchShowName = new ArrayList<String>();
	public static List<String> watchShowNameC = new ArrayList<String>();
	public static List<String> posURL = new ArrayList<String>();
	public static List<String> posName = new ArrayList<String>();
	public static List<String> posShowName = new ArrayList<String>();
	public static List<String> posShowNameC = new ArrayList<String>();
	/**
	 * The accessors for this group spell the prefix as Ecigarette, with a lower-case c, while the
	 * fields keep eCigarette.
	 */
	public static List<String> eCigaretteURL = new ArrayList<String>();
	public static List<String> eCigaretteName = new ArrayList<String>();
	public static List<String> eCigaretteShowName = new ArrayList<String>();
	public static List<String> eCigaretteShowNameC = new ArrayList<String>();
	public static List<String> pspURL = new ArrayList<String>();
	public static List<String> pspName = new ArrayList<String>();
	public static List<String> pspShowName = new ArrayList<String>();
	public static List<String> pspShowNameC = new ArrayList<String>();
	public static List<String> computerURL = new ArrayList<String>();
	public static List<String> computerName = new ArrayList<String>();
	public static List<String> computerShowName = new ArrayList<String>();
	public static List<String> computerShowNameC = new ArrayList<String>();
	public static List<String> soundURL = new ArrayList<String>();
	public static List<String> soundName = new ArrayList<String>();
	public static List<String> soundShowName = new ArrayList<String>();
	public static List<String> soundShowNameC = new ArrayList<String>();
	// 耳机
	public static List<String> earphoneURL = new ArrayList<String>();
	/**
	 * Same four-list layout as the groups above, with the URL list declared on the line before.
	 */
	public static List<String> earphoneName = new ArrayList<String>();
	public static List<String> earphoneShowName = new ArrayList<String>();
	public static List<String> earphoneShowNameC = new ArrayList<String>();

	// 车贴
	public static List<String> carURL = new ArrayList<String>();
	public static List<String> carName = new ArrayList<String>();
	public static List<String> carShowName = new ArrayList<String>();
	public static List<String> carShowNameC = new ArrayList<String>();

	// 其他
	public static List<String> otherURL = new ArrayList<String>();
	public static List<String> otherName = new ArrayList<String>();
	public static List<String> otherShowName = new ArrayList<String>();
	public static List<String> otherShowNameC = new ArrayList<String>();

	/**
	 * A single list tied to no category; no code here fills it from the per-category Name lists,
	 * so it holds only what setAllBrandName or a direct write to the field puts there.
	 */
	public static List<String> allBrandName = new ArrayList<String>();

	// 裁切
	public static List<String> cutHistoryRecode = new ArrayList<String>();
	/**
	 * cutProduct and cutTime stand beside cutHistoryRecode as three independent lists, and as with
	 * the categories their lengths are never checked against each other.
	 */
	public static List<String> cutProduct = new ArrayList<String>();
	public static List<String> cutTime = new ArrayList<String>();

	/**
	 * Replaces the shared list for every instance at once; passing null makes later
	 * getCutHistoryRecode calls return null instead of a list.
	 */
	public void setCutHistoryRecode(List<String> his) {
		cutHistoryRecode = his;
	}

	/**
	 * Returns the shared list itself, so adding to the result changes what every other caller of
	 * this getter sees.
	 */
	public List<String> getCutHistoryRecode() {
		return cutHistoryRecode;
	}

	/**
	 * Same replace-by-reference behaviour as setCutHistoryRecode; the old list is simply dropped
	 * from the field.
	 */
	public void setCutTime(List<String> time) {
		cutTime = time;
	}

	public List<String> getCutTime() {
		return cutTime;
	}

	/**
	 * The product list is swapped independently of the time and history lists, so calling only
	 * this setter leaves the other two as they were.
	 */
	public void setCutProduct(List<String> product) {
		cutProduct = product;

	}

	public List<String> getCutProduct() {
		return cutProduct;
	}

	/**
	 * Stores the given list as is; changes the caller later makes to that same list show up in
	 * getPhoneURL without another call to this setter.
	 */
	public void setPhoneURL(List<String> list) {
		phoneURL = list;
	}

	public List<String> getPhoneURL() {
		return phoneURL;
	}

	/**
	 * The BrandName pair reads and writes phoneName, the Name list of the phone category.
	 */
	public void setPhoneBrandName(List<String> list) {
		phoneName = list;
	}

	public List<String> getPhoneBrandName() {
		return phoneName;
	}

	/**
	 * The En pair maps to phoneShowName.
	 */
	public void setPhoneEnName(List<String> list) {
		phoneShowName = list;
	}

	public List<String> getPhoneEnName() {
		return phoneShowName;
	}

	/**
	 * The Ch pair maps to phoneShowNameC, the field with the trailing C.
	 */
	public void setPhoneChName(List<String> list) {
		phoneShowNameC = list;
	}

	public List<String> getPhoneChName() {
		return phoneShowNameC;
	}

	/**
	 * The ipad accessors, and those of every later category, follow the phone pattern: URL to URL,
	 * BrandName to Name, EnName to ShowName, ChName to ShowNameC.
	 */
	public void setIpadURL(List<String> list) {
		ipadURL = list;
	}

	public List<String> getIpadURL() {
		return ipadURL;
	}

	public void setIpadBrandName(List<String> list) {
		ipadName = list;
	}

	public List<String> getIpadBrandName() {
		return ipadName;
	}

	public void setIpadEnName(List<String> list) {
		ipadShowName = list;
	}

	public List<String> getIpadEnName() {
		return ipadShowName;
	}

	public void setIpadChName(List<String> list) {
		ipadShowNameC = list;
	}

	public List<String> getIpadChName() {
		return ipadShowNameC;
	}

	public void setCameraURL(List<String> list) {
		cameraURL = list;
	}

	public List<String> getCameraURL() {
		return cameraURL;
	}

	public void setCameraBrandName(List<String> list) {
		cameraName = list;
	}

	public List<String> getCameraBrandName() {
		return cameraName;
	}

	public void setCameraEnName(List<String> list) {
		cameraShowName = list;
	}

	public List<String> getCameraEnName() {
		return cameraShowName;
	}

	public void setCameraChName(List<String> list) {
		cameraShowNameC = list;
	}

	public List<String> getCameraChName() {
		return cameraShowNameC;
	}

	public void setWatchURL(List<String> list) {
		watchURL = list;
	}

	public List<String> getWatchURL() {
		return watchURL;
	}

	public void setWatchBrandName(List<String> list) {
		watchName = list;
	}

	public List<String> getWatchBrandName() {
		return watchName;
	}

	public void setWatchEnName(List<String> list) {
		watchShowName = list;
	}

	public List<String> getWatchEnName() {
		return watchShowName;
	}

	public void setWatchChName(List<String> list) {
		watchShowNameC = list;
	}

	public List<String> getWatchChName() {
		return watchShowNameC;
	}

	public void setPosURL(List<String> list) {
		posURL = list;
	}

	public List<String> getPosURL() {
		return posURL;
	}

	public void setPosBrandName(List<String> list) {
		posName = list;
	}

	public List<String> getPosBrandName() {
		return posName;
	}

	public void setPosEnName(List<String> list) {
		posShowName = list;
	}

	public List<String> getPosEnName() {
		return posShowName;
	}

	public void setPosChName(List<String> list) {
		posShowNameC = list;
	}

	public List<String> getPosChName() {
		return posShowNameC;
	}

	/**
	 * Writes the eCigaretteURL field, so a set here replaces that list for all readers despite the
	 * different capitalisation in the method name.
	 */
	public void setEcigaretteURL(List<String> list) {
		eCigaretteURL = list;
	}

	public List<String> getEcigaretteURL() {
		return eCigaretteURL;
	}

	public void setEcigaretteBrandName(List<String> list) {
		eCigaretteName = list;
	}

	public List<String> getEcigaretteBrandName() {
		return eCigaretteName;
	}

	public void setEcigaretteEnName(List<String> list) {
		eCigaretteShowName = list;
	}

	public List<String> getEcigaretteEnName() {
		return eCigaretteShowName;
	}

	public void setEcigaretteChName(List<String> list) {
		eCigaretteShowNameC = list;
	}

	public List<String> getEcigaretteChName() {
		return eCigaretteShowNameC;
	}

	public void setPspURL(List<String> list) {
		pspURL = list;
	}

	public List<String> getPspURL() {
		return pspURL;
	}

	public void setPspBrandName(List<String> list) {
		pspName = list;
	}

	public List<String> getPspBrandName() {
		return pspName;
	}

	public void setPspEnName(List<String> list) {
		pspShowName = list;
	}

	public List<String> getPspEnName() {
		return pspShowName;
	}

	public void setPspChName(List<String> list) {
		pspShowNameC = list;
	}

	public List<String> getPspChName() {
		return pspShowNameC;
	}

	public void setComputerURL(List<String> list) {
		computerURL = list;
	}

	public List<String> getComputerURL() {
		return computerURL;
	}

	public void setComputerBrandName(List<String> list) {
		computerName = list;
	}

	public List<String> getComputerBrandName() {
		return computerName;
	}

	public void setComputerEnName(List<String> list) {
		computerShowName = list;
	}

	public List<String> getComputerEnName() {
		return computerShowName;
	}

	public void setComputerChName(List<String> list) {
		computerShowNameC = list;
	}

	public List<String> getComputerChName() {
		return computerShowNameC;
	}

	public void setSoundURL(List<String> list) {
		soundURL = list;
	}

	public List<String> getSoundURL() {
		return soundURL;
	}

	public void setSoundBrandName(List<String> list) {
		soundName = list;
	}

	public List<String> getSoundBrandName() {
		return soundName;
	}

	public void setSoundEnName(List<String> list) {
		soundShowName = list;
	}

	public List<String> getSoundEnName() {
		return soundShowName;
	}

	public void setSoundChName(List<String> list) {
		soundShowNameC = list;
	}

	public List<String> getSoundChName() {
		return soundShowNameC;
	}
	// 耳机
	public void setEarphoneURL(List<String> list) {
		// Assigns the static earphoneURL, the same list that getEarphoneURL returns.
		earphoneURL = list;
	}

	public List<String> getEarphoneURL() {
		return earphoneURL;
	}

	public void setEarphoneBrandName(List<String> list) {
		earphoneName = list;
	}

	public List<String> getEarphoneBrandName() {
		return earphoneName;
	}

	public void setEarphoneEnName(List<String> list) {
		earphoneShowName = list;
	}

	public List<String> getEarphoneEnName() {
		return earphoneShowName;
	}

	public void setEarphoneChName(List<String> list) {
		earphoneShowNameC = list;
	}

	public List<String> getEarphoneChName() {
		return earphoneShowNameC;
	}

	public void setCarURL(List<String> list) {
		carURL = list;
	}

	public List<String> getCarURL() {
		return carURL;
	}

	public void setCarBrandName(List<String> list) {
		carName = list;
	}

	public List<String> getCarBrandName() {
		return carName;
	}

	public void setCarEnName(List<String> list) {
		carShowName = list;
	}

	public List<String> getCarEnName() {
		return carShowName;
	}

	public void setCarChName(List<String> list) {
		carShowNameC = list;
	}

	public List<String> getCarChName() {
		return carShowNameC;
	}

	// 其他
	public void setOtherURL(List<String> list) {
		// Like the other categories, the other group is only replaced wholesale; there is no
		// method to append a single entry.
		otherURL = list;
	}

	public List<String> getOtherURL() {
		return otherURL;
	}

	public void setOtherBrandName(List<String> list) {
		otherName = list;
	}

	public List<String> getOtherBrandName() {
		return otherName;
	}

	public void setOtherEnName(List<String> list) {
		otherShowName = list;
	}

	public List<String> getOtherEnName() {
		return otherShowName;
	}

	public void setOtherChName(List<String> list) {
		otherShowNameC = list;
	}

	public List<String> getOtherChName() {
		return otherShowNameC;
	}

	/**
	 * Replaces the one shared brand list; the per-category Name lists are left unchanged.
	 */
	public void setAllBrandName(List<String> list) {
		allBrandName = list;
	}

	/**
	 * Returns the live shared list, or null if null was the last value set.
	 */
	public List<String> getAllBrandName() {
		return allBrandName;
	}
}
