/*
 * Saves and restores, as UTF-8 text files in a caller-given directory, the string lists held by a
 * FilmDataTypeUtil: twelve categories, each with four index-aligned lists (URL, brand, EnName,
 * ChName), plus a merged allBrand list and the cut-record lists. readAllLocalData clears and
 * reloads every list from its file through readBrandDataToList or readCutRecordToList. If allBrand
 * comes back empty or the pos URL list has fewer than four entries, it calls initListState, which
 * refills the categories from ConstantData arrays and calls saveAllDatatoFile. That method merges
 * each category's brand names into allBrand with getAllBrandInAllList and writes each category,
 * then allBrand, through saveListState.
 */
package com.ixderex.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ServerDataUtil {

	/**
	 * Source of the English-state flag that readCutRecordToList reads again for every line it
	 * converts.
	 */
	private ParameterDataUtil getParam = new ParameterDataUtil();
	/**
	 * Holder of every list this class reads, clears, replaces and writes; all methods except
	 * isNameInList, getAllBrandList and getAllBrandInAllList go through it.
	 */
	private FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();

	//查询名称是否存在于全部品牌列表中
	public boolean isNameInAll(String str){
		// Linear search of the merged brand list with equals, so a match must be exact and
		// case-sensitive; a null list gives false. The getter is called again on each pass, so the
		// list is read as it currently stands.
		if(getFilmData.getAllBrandName() != null){
			for(int k=0;k < getFilmData.getAllBrandName().size();k++){
				if(getFilmData.getAllBrandName().get(k).equals(str)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Same exact equals search, over a list the caller supplies. A null list is logged under the
	 * tag tempList and treated as not found instead of throwing. Both merge helpers below use this
	 * to skip names already present in originList.
	 */
	public boolean isNameInList(String str,List<String> tempList){
		if(tempList != null){
			for(int k=0;k < tempList.size();k++){
				if(tempList.get(k).equals(str)){
					return true;
				}
			}
		} else {
			Log.e("tempList", "tempList -- null");
		}

		return false;
	}
	/**
	 * Merges addList into originList and returns one of the argument lists, not a new one. With an
	 * empty originList it returns addList itself; otherwise it appends to originList and returns
	 * it, so the caller's list changes. The fresh newList survives only when either argument is
	 * null, and it is then empty. Because the lookup list and the list being appended to are the
	 * same object, repeats inside addList are added once: origin [A] with add [B,B] yields [A,B].
	 */
	public List<String> getAllBrandList(List<String> originList,List<String> addList){
		List<String> newList = new ArrayList<String>();
		newList.clear();

		// A merge happens only when both lists are non-null; one null argument discards the other
		// list entirely.
		if((originList != null) && (addList != null)){
			if(originList.size() == 0){
				newList = addList;
			} else {
				newList = originList;
				for(int k=0;k < addList.size();k++){
					if(!isNameInList(addList.get(k),originList)){
						newList.add(addList.get(k));
					}
				}
			}
		}

		return newList;
	}
	/**
	 * Copying merge that builds a new list from originList's elements, followed by each addList
	 * element absent from originList, and leaves both arguments unchanged. Lookups use the
	 * untouched originList, so repeats within addList are all kept: origin [A] with add [B,B,A]
	 * gives [A,B,B]. An empty originList yields a plain copy of addList, and a null argument
	 * yields an empty list. saveAllDatatoFile relies on the result being a separate list, because
	 * it clears allBrandName right after the call.
	 */
	public List<String> getAllBrandInAllList(List<String> originList,List<String> addList){
		List<String> newList = new ArrayList<String>();
		newList.clear();

		if((originList != null) && (addList != null)){
			if(originList.size() == 0){
				newList.addAll(addList);
			} else{
				newList.addAll(originList);
				for(int k=0;k < addList.size();k++){
					if(!isNameInList(addList.get(k),originList)){
						newList.add(addList.get(k));
					}
				}
			}
		}

		return newList;
	}

	/**
	 * Writes one category's lists to files under appPathstr, chosen by num. Values 1 to 12 select
	 * phone, ipad, watch, camera, other, car, pos, eCigarette, psp, computer, sound and earphone,
	 * each written as four files named with that prefix plus Url, Brand, Name or NameC (for
	 * example phoneUrl). A num of 13 writes allBrand alone, and any other value does nothing. Each
	 * entry becomes one UTF-8 line ended by CRLF, which readLine strips again on reading, so
	 * entries round-trip as long as they hold no line breaks.
	 */
	public void saveListState(String appPathstr,int num){
		File fs1,fs2,fs3,fs4;
		FileOutputStream os1,os2,os3,os4;
		OutputStreamWriter writer1,writer2,writer3,writer4;
		switch(num){
		case 1://存储手机数据
			// Nothing is written when the URL list is null, so the existing files stay as they
			// were; the brand and name lists are not checked here.
			if(getFilmData.getPhoneURL() != null){
				try {

					fs1 = new File(appPathstr,"phoneUrl");
					fs2 = new File(appPathstr,"phoneBrand");
					fs3 = new File(appPathstr,"phoneName");
					fs4 = new File(appPathstr,"phoneNameC");

					// Deleting a file that does not exist just returns false, so all four files
					// are deleted whenever any one of them exists.
					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					// Opening the streams creates new files; a FileNotFoundException, for example
					// when appPathstr does not exist, goes to the first catch.
					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					// The URL list's size drives the loop, and the same index k is read from the
					// other three lists, so those must hold at least as many entries. A shorter
					// list throws IndexOutOfBoundsException, which neither catch handles. Line k
					// of each of the four files therefore describes the same item.
					for(int k = 0;k < getFilmData.getPhoneURL().size();k++){
						writer1.write(getFilmData.getPhoneURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getPhoneBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getPhoneEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getPhoneChName().get(k));
						writer4.write("\r\n");
					}

					// Flushing pushes the characters still buffered in the encoder into the file
					// before the writer and its stream are closed.
					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();

				} catch (FileNotFoundException e) {
					// A failure is printed and swallowed, so callers such as saveAllDatatoFile
					// carry on with the next category.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 2://存储pad数据
			// Case 2 repeats case 1's steps with the ipad lists and the ipadUrl, ipadBrand,
			// ipadName and ipadNameC files.
			if(getFilmData.getIpadURL() != null){
				try {

					fs1 = new File(appPathstr,"ipadUrl");
					fs2 = new File(appPathstr,"ipadBrand");
					fs3 = new File(appPathstr,"ipadName");
					fs4 = new File(appPathstr,"ipadNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getIpadURL().size();k++){
						writer1.write(getFilmData.getIpadURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getIpadBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getIpadEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getIpadChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3://存储手表数据
			// Watch data is case 3 and camera is case 4, which matches the order saveAllDatatoFile
			// uses when it calls this method.
			if(getFilmData.getWatchURL() != null){
				try {

					fs1 = new File(appPathstr,"watchUrl");
					fs2 = new File(appPathstr,"watchBrand");
					fs3 = new File(appPathstr,"watchName");
					fs4 = new File(appPathstr,"watchNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getWatchURL().size();k++){
						writer1.write(getFilmData.getWatchURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getWatchBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getWatchEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getWatchChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 4://存储相机数据
			// Camera lists go to the cameraUrl, cameraBrand, cameraName and cameraNameC files,
			// with the same size rule on the three name lists.
			if(getFilmData.getCameraURL() != null){
				try {

					fs1 = new File(appPathstr,"cameraUrl");
					fs2 = new File(appPathstr,"cameraBrand");
					fs3 = new File(appPathstr,"cameraName");
					fs4 = new File(appPathstr,"cameraNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getCameraURL().size();k++){
						writer1.write(getFilmData.getCameraURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getCameraBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getCameraEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getCameraChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 5://存储其他类数据
			if(getFilmData.getOtherURL() != null){
				try {

					fs1 = new File(appPathstr,"otherUrl");
					fs2 = new File(appPathstr,"otherBrand");
					fs3 = new File(appPathstr,"otherName");
					fs4 = new File(appPathstr,"otherNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getOtherURL().size();k++){
						writer1.write(getFilmData.getOtherURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getOtherBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getOtherEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getOtherChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 6://存储汽车
			// Car lists use the car prefix; the loop and close order are the same as in case 1.
			if(getFilmData.getCarURL() != null){
				try {

					fs1 = new File(appPathstr,"carUrl");
					fs2 = new File(appPathstr,"carBrand");
					fs3 = new File(appPathstr,"carName");
					fs4 = new File(appPathstr,"carNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getCarURL().size();k++){
						writer1.write(getFilmData.getCarURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getCarBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getCarEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getCarChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 7://存储POS机
			// The pos URL list written here is also the one readAllLocalData checks for at least
			// four entries before it accepts the local files.
			if(getFilmData.getPosURL() != null){
				try {

					fs1 = new File(appPathstr,"posUrl");
					fs2 = new File(appPathstr,"posBrand");
					fs3 = new File(appPathstr,"posName");
					fs4 = new File(appPathstr,"posNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getPosURL().size();k++){
						writer1.write(getFilmData.getPosURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getPosBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getPosEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getPosChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 8://存储电子烟
			// These file names use the prefix eCigarette with a capital C, and readAllLocalData
			// reads back exactly these names.
			if(getFilmData.getEcigaretteURL() != null){
				try {

					fs1 = new File(appPathstr,"eCigaretteUrl");
					fs2 = new File(appPathstr,"eCigaretteBrand");
					fs3 = new File(appPathstr,"eCigaretteName");
					fs4 = new File(appPathstr,"eCigaretteNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getEcigaretteURL().size();k++){
						writer1.write(getFilmData.getEcigaretteURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getEcigaretteBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getEcigaretteEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getEcigaretteChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 9://存储游戏类
			// Case 9 writes the psp lists to the pspUrl, pspBrand, pspName and pspNameC files.
			if(getFilmData.getPspURL() != null){
				try {

					fs1 = new File(appPathstr,"pspUrl");
					fs2 = new File(appPathstr,"pspBrand");
					fs3 = new File(appPathstr,"pspName");
					fs4 = new File(appPathstr,"pspNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getPspURL().size();k++){
						writer1.write(getFilmData.getPspURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getPspBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getPspEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getPspChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 10://存储电脑类
			// Computer lists follow the same four-file layout, index-aligned on the URL list.
			if(getFilmData.getComputerURL() != null){
				try {

					fs1 = new File(appPathstr,"computerUrl");
					fs2 = new File(appPathstr,"computerBrand");
					fs3 = new File(appPathstr,"computerName");
					fs4 = new File(appPathstr,"computerNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getComputerURL().size();k++){
						writer1.write(getFilmData.getComputerURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getComputerBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getComputerEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getComputerChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 11://存储音响
			// Sound lists use the sound prefix; if the sound URL list is null, none of the four
			// files is touched.
			if(getFilmData.getSoundURL() != null){
				try {

					fs1 = new File(appPathstr,"soundUrl");
					fs2 = new File(appPathstr,"soundBrand");
					fs3 = new File(appPathstr,"soundName");
					fs4 = new File(appPathstr,"soundNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getSoundURL().size();k++){
						writer1.write(getFilmData.getSoundURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getSoundBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getSoundEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getSoundChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 12://存储耳机类
			// Earphone is the last per-category case, and saveAllDatatoFile writes it just before
			// allBrand.
			if(getFilmData.getEarphoneURL() != null){
				try {

					fs1 = new File(appPathstr,"earphoneUrl");
					fs2 = new File(appPathstr,"earphoneBrand");
					fs3 = new File(appPathstr,"earphoneName");
					fs4 = new File(appPathstr,"earphoneNameC");

					if(fs1.exists() || fs2.exists() || fs3.exists() || fs4.exists()){
						fs1.delete();
						fs2.delete();
						fs3.delete();
						fs4.delete();
					}

					os1 = new FileOutputStream(fs1);
					os2 = new FileOutputStream(fs2);
					os3 = new FileOutputStream(fs3);
					os4 = new FileOutputStream(fs4);

					writer1 = new OutputStreamWriter(os1,"UTF-8");
					writer2 = new OutputStreamWriter(os2,"UTF-8");
					writer3 = new OutputStreamWriter(os3,"UTF-8");
					writer4 = new OutputStreamWriter(os4,"UTF-8");

					for(int k = 0;k < getFilmData.getEarphoneURL().size();k++){
						writer1.write(getFilmData.getEarphoneURL().get(k));
						writer1.write("\r\n");
						writer2.write(getFilmData.getEarphoneBrandName().get(k));
						writer2.write("\r\n");
						writer3.write(getFilmData.getEarphoneEnName().get(k));
						writer3.write("\r\n");
						writer4.write(getFilmData.getEarphoneChName().get(k));
						writer4.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
					writer2.flush();
					writer2.close();
					os2.close();
					writer3.flush();
					writer3.close();
					os3.close();
					writer4.flush();
					writer4.close();
					os4.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 13://存储全部品牌数据
			// Case 13 writes only the merged list, to a single allBrand file in the same
			// one-entry-per-line format. saveAllDatatoFile calls it last, after every category has
			// been merged in.
			if(getFilmData.getAllBrandName() != null){
				try {

					fs1 = new File(appPathstr,"allBrand");

					if(fs1.exists()){
						fs1.delete();
					}

					os1 = new FileOutputStream(fs1);

					writer1 = new OutputStreamWriter(os1,"UTF-8");

					// Entries are written in list order, so the file keeps the merge order that
					// saveAllDatatoFile built.
					for(int k = 0;k < getFilmData.getAllBrandName().size();k++){
						writer1.write(getFilmData.getAllBrandName().get(k));
						writer1.write("\r\n");
					}

					writer1.flush();
					writer1.close();
					os1.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

	}

	//从本地读取数据
	public void readAllLocalData(String appPathstr){
		//首先清空已经存在的变量
		getFilmData.getCutHistoryRecode().clear();
		// Rebuilds every list from the files under appPathstr: each existing list is first
		// cleared, then replaced through its setter with the list freshly read from disk. Every
		// getter must return a non-null list here, because clear is called without a check. A
		// missing file only logs and yields an empty list, so on a first run every category comes
		// back empty and the fallback below refills them.
		getFilmData.getCutProduct().clear();
		getFilmData.getCutTime().clear();

		getFilmData.getPhoneURL().clear();
		getFilmData.getPhoneBrandName().clear();
		getFilmData.getPhoneEnName().clear();
		getFilmData.getPhoneChName().clear();

		getFilmData.getIpadURL().clear();
		getFilmData.getIpadBrandName().clear();
		getFilmData.getIpadEnName().clear();
		getFilmData.getIpadChName().clear();

		getFilmData.getCameraURL().clear();
		getFilmData.getCameraBrandName().clear();
		getFilmData.getCameraEnName().clear();
		getFilmData.getCameraChName().clear();

		getFilmData.getWatchURL().clear();
		getFilmData.getWatchBrandName().clear();
		getFilmData.getWatchEnName().clear();
		getFilmData.getWatchChName().clear();

		getFilmData.getOtherURL().clear();
		getFilmData.getOtherBrandName().clear();
		getFilmData.getOtherEnName().clear();
		getFilmData.getOtherChName().clear();

		getFilmData.getCarURL().clear();
		getFilmData.getCarBrandName().clear();
		getFilmData.getCarEnName().clear();
		getFilmData.getCarChName().clear();

		getFilmData.getPosURL().clear();
		getFilmData.getPosBrandName().clear();
		getFilmData.getPosEnName().clear();
		getFilmData.getPosChName().clear();

		getFilmData.getEcigaretteURL().clear();
		getFilmData.getEcigaretteBrandName().clear();
		getFilmData.getEcigaretteEnName().clear();
		getFilmData.getEcigaretteChName().clear();

		getFilmData.getPspURL().clear();
		getFilmData.getPspBrandName().clear();
		getFilmData.getPspEnName().clear();
		getFilmData.getPspChName().clear();

		getFilmData.getComputerURL().clear();
		getFilmData.getComputerBrandName().clear();
		getFilmData.getComputerEnName().clear();
		getFilmData.getComputerChName().clear();

		getFilmData.getSoundURL().clear();
		getFilmData.getSoundBrandName().clear();
		getFilmData.getSoundEnName().clear();
		getFilmData.getSoundChName().clear();

		getFilmData.getEarphoneURL().clear();
		getFilmData.getEarphoneBrandName().clear();
		getFilmData.getEarphoneEnName().clear();
		getFilmData.getEarphoneChName().clear();

		getFilmData.getAllBrandName().clear();
		//赋值初始化变量
		getFilmData.setCutHistoryRecode(readCutRecordToList(appPathstr,"history"));
		getFilmData.setCutProduct(readCutRecordToList(appPathstr,"statistics"));
		getFilmData.setCutTime(readBrandDataToList(appPathstr,"cut_time"));

		getFilmData.setPhoneURL(readBrandDataToList(appPathstr,"phoneUrl"));
		getFilmData.setPhoneBrandName(readBrandDataToList(appPathstr,"phoneBrand"));
		getFilmData.setPhoneEnName(readBrandDataToList(appPathstr,"phoneName"));
		getFilmData.setPhoneChName(readBrandDataToList(appPathstr,"phoneNameC"));

		getFilmData.setIpadURL(readBrandDataToList(appPathstr,"ipadUrl"));
		getFilmData.setIpadBrandName(readBrandDataToList(appPathstr,"ipadBrand"));
		getFilmData.setIpadEnName(readBrandDataToList(appPathstr,"ipadName"));
		getFilmData.setIpadChName(readBrandDataToList(appPathstr,"ipadNameC"));

		getFilmData.setWatchURL(readBrandDataToList(appPathstr,"watchUrl"));
		getFilmData.setWatchBrandName(readBrandDataToList(appPathstr,"watchBrand"));
		getFilmData.setWatchEnName(readBrandDataToList(appPathstr,"watchName"));
		getFilmData.setWatchChName(readBrandDataToList(appPathstr,"watchNameC"));

		getFilmData.setCameraURL(readBrandDataToList(appPathstr,"cameraUrl"));
		getFilmData.setCameraBrandName(readBrandDataToList(appPathstr,"cameraBrand"));
		getFilmData.setCameraEnName(readBrandDataToList(appPathstr,"cameraName"));
		getFilmData.setCameraChName(readBrandDataToList(appPathstr,"cameraNameC"));

		getFilmData.setOtherURL(readBrandDataToList(appPathstr,"otherUrl"));
		getFilmData.setOtherBrandName(readBrandDataToList(appPathstr,"otherBrand"));
		getFilmData.setOtherEnName(readBrandDataToList(appPathstr,"otherName"));
		getFilmData.setOtherChName(readBrandDataToList(appPathstr,"otherNameC"));

		getFilmData.setCarURL(readBrandDataToList(appPathstr,"carUrl"));
		getFilmData.setCarBrandName(readBrandDataToList(appPathstr,"carBrand"));
		getFilmData.setCarEnName(readBrandDataToList(appPathstr,"carName"));
		getFilmData.setCarChName(readBrandDataToList(appPathstr,"carNameC"));

		getFilmData.setPosURL(readBrandDataToList(appPathstr,"posUrl"));
		getFilmData.setPosBrandName(readBrandDataToList(appPathstr,"posBrand"));
		getFilmData.setPosEnName(readBrandDataToList(appPathstr,"posName"));
		getFilmData.setPosChName(readBrandDataToList(appPathstr,"posNameC"));

		getFilmData.setEcigaretteURL(readBrandDataToList(appPathstr,"eCigaretteUrl"));
		getFilmData.setEcigaretteBrandName(readBrandDataToList(appPathstr,"eCigaretteBrand"));
		getFilmData.setEcigaretteEnName(readBrandDataToList(appPathstr,"eCigaretteName"));
		getFilmData.setEcigaretteChName(readBrandDataToList(appPathstr,"eCigaretteNameC"));

		getFilmData.setPspURL(readBrandDataToList(appPathstr,"pspUrl"));
		getFilmData.setPspBrandName(readBrandDataToList(appPathstr,"pspBrand"));
		getFilmData.setPspEnName(readBrandDataToList(appPathstr,"pspName"));
		getFilmData.setPspChName(readBrandDataToList(appPathstr,"pspNameC"));

		getFilmData.setComputerURL(readBrandDataToList(appPathstr,"computerUrl"));
		getFilmData.setComputerBrandName(readBrandDataToList(appPathstr,"computerBrand"));
		getFilmData.setComputerEnName(readBrandDataToList(appPathstr,"computerName"));
		getFilmData.setComputerChName(readBrandDataToList(appPathstr,"computerNameC"));

		getFilmData.setSoundURL(readBrandDataToList(appPathstr,"soundUrl"));
		getFilmData.setSoundBrandName(readBrandDataToList(appPathstr,"soundBrand"));
		getFilmData.setSoundEnName(readBrandDataToList(appPathstr,"soundName"));
		getFilmData.setSoundChName(readBrandDataToList(appPathstr,"soundNameC"));

		getFilmData.setEarphoneURL(readBrandDataToList(appPathstr,"earphoneUrl"));
		getFilmData.setEarphoneBrandName(readBrandDataToList(appPathstr,"earphoneBrand"));
		getFilmData.setEarphoneEnName(readBrandDataToList(appPathstr,"earphoneName"));
		getFilmData.setEarphoneChName(readBrandDataToList(appPathstr,"earphoneNameC"));

		getFilmData.setAllBrandName(readBrandDataToList(appPathstr,"allBrand"));

		// Worked case: on a first launch no files exist, allBrand has size 0, and initListState
		// restores the built-in data and writes every file, so the next launch reads those files
		// back instead. A pos URL file with three lines also triggers the same rebuild.
		if(getFilmData.getAllBrandName().size() == 0 || getFilmData.getPosURL().size() < 4){//如果出错(本地文件损坏)或者是第一次运行App,则加载内置数据

			initListState(appPathstr);//初始化数据并存储
		}
	}

	//初始化保存手机类别、平板、电脑，相机，汽车类型
	public void initListState(String path){
		// Resets all twelve categories and allBrand to the built-in ConstantData arrays, then
		// persists them through saveAllDatatoFile with path as the directory. The cut-record lists
		// are left as they are.
		getFilmData.getPhoneURL().clear();
		getFilmData.getPhoneBrandName().clear();
		getFilmData.getPhoneEnName().clear();
		getFilmData.getPhoneChName().clear();

		getFilmData.getIpadURL().clear();
		getFilmData.getIpadBrandName().clear();
		getFilmData.getIpadEnName().clear();
		getFilmData.getIpadChName().clear();

		getFilmData.getCameraURL().clear();
		getFilmData.getCameraBrandName().clear();
		getFilmData.getCameraEnName().clear();
		getFilmData.getCameraChName().clear();

		getFilmData.getWatchURL().clear();
		getFilmData.getWatchBrandName().clear();
		getFilmData.getWatchEnName().clear();
		getFilmData.getWatchChName().clear();

		getFilmData.getOtherURL().clear();
		getFilmData.getOtherBrandName().clear();
		getFilmData.getOtherEnName().clear();
		getFilmData.getOtherChName().clear();

		getFilmData.getCarURL().clear();
		getFilmData.getCarBrandName().clear();
		getFilmData.getCarEnName().clear();
		getFilmData.getCarChName().clear();

		getFilmData.getPosURL().clear();
		getFilmData.getPosBrandName().clear();
		getFilmData.getPosEnName().clear();
		getFilmData.getPosChName().clear();

		getFilmData.getEcigaretteURL().clear();
		getFilmData.getEcigaretteBrandName().clear();
		getFilmData.getEcigaretteEnName().clear();
		getFilmData.getEcigaretteChName().clear();

		getFilmData.getPspURL().clear();
		getFilmData.getPspBrandName().clear();
		getFilmData.getPspEnName().clear();
		getFilmData.getPspChName().clear();

		getFilmData.getComputerURL().clear();
		getFilmData.getComputerBrandName().clear();
		getFilmData.getComputerEnName().clear();
		getFilmData.getComputerChName().clear();

		getFilmData.getSoundURL().clear();
		getFilmData.getSoundBrandName().clear();
		getFilmData.getSoundEnName().clear();
		getFilmData.getSoundChName().clear();

		getFilmData.getEarphoneURL().clear();
		getFilmData.getEarphoneBrandName().clear();
		getFilmData.getEarphoneEnName().clear();
		getFilmData.getEarphoneChName().clear();

		// Emptying allBrand before saveAllDatatoFile means the merged list is rebuilt only from
		// the built-in category brands, in category order.
		getFilmData.getAllBrandName().clear();

		// Each category's four ConstantData arrays are index-aligned: the URL array's length
		// drives the loop, so the other three must be at least that long, or an
		// ArrayIndexOutOfBoundsException escapes.
		for(int k = 0;k < ConstantData.phoneImageUrl.length;k++){
			getFilmData.getPhoneURL().add(ConstantData.phoneImageUrl[k]);
			getFilmData.getPhoneBrandName().add(ConstantData.phoneImageName[k]);
			getFilmData.getPhoneEnName().add(ConstantData.phoneShowName[k]);
			getFilmData.getPhoneChName().add(ConstantData.phoneShowNameC[k]);
		}
		for(int k = 0;k < ConstantData.ipadImageUrl.length;k++){
			getFilmData.getIpadURL().add(ConstantData.ipadImageUrl[k]);
			getFilmData.getIpadBrandName().add(ConstantData.ipadImageName[k]);
			getFilmData.getIpadEnName().add(ConstantData.ipadShowName[k]);
			getFilmData.getIpadChName().add(ConstantData.ipadShowNameC[k]);
		}
		for(int k = 0;k < ConstantData.cameraImageUrl.length;k++){
			getFilmData.getCameraURL().add(ConstantData.cameraImageUrl[k]);
			getFilmData.getCameraBrandName().add(ConstantData.cameraImageName[k]);
			getFilmData.getCameraEnName().add(ConstantData.cameraShowName[k]);
			getFilmData.getCameraChName().add(ConstantData.cameraShowNameC[k]);
		}
		for(int k = 0;k < ConstantData.watchImageUrl.length;k++){
			getFilmData.getWatchURL().add(ConstantData.watchImageUrl[k]);
			getFilmData.getWatchBrandName().add(ConstantData.watchImageName[k]);
			getFilmData.getWatchEnName().add(ConstantData.watchShowName[k]);
			getFilmData.getWatchChName().add(ConstantData.watchShowNameC[k]);
		}
		for(int k = 0;k < ConstantData.otherImageUrl.length;k++){
			getFilmData.getOtherURL().add(ConstantData.otherImageUrl[k]);
			getFilmData.getOtherBrandName().add(ConstantData.otherImageName[k]);
			getFilmData.getOtherEnName().add(ConstantData.otherShowName[k]);
			getFilmData.getOtherChName().add(ConstantData.otherShowNameC[k]);
		}
		for(int k = 0;k < ConstantData.carImageUrl.length;k++){
			getFilmData.getCarURL().add(ConstantData.carImageUrl[k]);
			getFilmData.getCarBrandName().add(ConstantData.carImageName[k]);
			getFilmData.getCarEnName().add(ConstantData.carShowName[k]);
			getFilmData.getCarChName().add(ConstantData.carShowNameC[k]);
		}
		// From pos onward, a category is skipped when its URL array is null, which leaves its four
		// lists empty; the first six categories are read without that check.
		if(ConstantData.posImageUrl != null){
			for(int k = 0;k < ConstantData.posImageUrl.length;k++){
				getFilmData.getPosURL().add(ConstantData.posImageUrl[k]);
				getFilmData.getPosBrandName().add(ConstantData.posImageName[k]);
				getFilmData.getPosEnName().add(ConstantData.posShowName[k]);
				getFilmData.getPosChName().add(ConstantData.posShowNameC[k]);
			}
		}
		if(ConstantData.eCigaretteImageUrl != null){
			for(int k = 0;k < ConstantData.eCigaretteImageUrl.length;k++){
				getFilmData.getEcigaretteURL().add(ConstantData.eCigaretteImageUrl[k]);
				getFilmData.getEcigaretteBrandName().add(ConstantData.eCigaretteImageName[k]);
				getFilmData.getEcigaretteEnName().add(ConstantData.eCigaretteShowName[k]);
				getFilmData.getEcigaretteChName().add(ConstantData.eCigaretteShowNameC[k]);
			}
		}
		if(ConstantData.pspImageUrl != null){
			for(int k = 0;k < ConstantData.pspImageUrl.length;k++){
				getFilmData.getPspURL().add(ConstantData.pspImageUrl[k]);
				getFilmData.getPspBrandName().add(ConstantData.pspImageName[k]);
				getFilmData.getPspEnName().add(ConstantData.pspShowName[k]);
				getFilmData.getPspChName().add(ConstantData.pspShowNameC[k]);
			}
		}
		if(ConstantData.computerImageUrl != null){
			for(int k = 0;k < ConstantData.computerImageUrl.length;k++){
				getFilmData.getComputerURL().add(ConstantData.computerImageUrl[k]);
				getFilmData.getComputerBrandName().add(ConstantData.computerImageName[k]);
				getFilmData.getComputerEnName().add(ConstantData.computerShowName[k]);
				getFilmData.getComputerChName().add(ConstantData.computerShowNameC[k]);
			}
		}
		if(ConstantData.soundImageUrl != null){
			for(int k = 0;k < ConstantData.soundImageUrl.length;k++){
				getFilmData.getSoundURL().add(ConstantData.soundImageUrl[k]);
				getFilmData.getSoundBrandName().add(ConstantData.soundImageName[k]);
				getFilmData.getSoundEnName().add(ConstantData.soundShowName[k]);
				getFilmData.getSoundChName().add(ConstantData.soundShowNameC[k]);
			}
		}
		if(ConstantData.earphoneImageUrl != null){
			for(int k = 0;k < ConstantData.earphoneImageUrl.length;k++){
				getFilmData.getEarphoneURL().add(ConstantData.earphoneImageUrl[k]);
				getFilmData.getEarphoneBrandName().add(ConstantData.earphoneImageName[k]);
				getFilmData.getEarphoneEnName().add(ConstantData.earphoneShowName[k]);
				getFilmData.getEarphoneChName().add(ConstantData.earphoneShowNameC[k]);
			}
		}

		//保存所有内置数据
		saveAllDatatoFile(path);

	}

	/**
	 * Merges each category's brand names into allBrand and writes that category's files, in the
	 * order phone, ipad, watch, camera, other, car, pos, eCigarette, psp, computer, sound,
	 * earphone, and then writes allBrand itself. Example from an empty allBrand: phone brands
	 * [A,B] give [A,B], then ipad brands [B,C] give [A,B,C]. Repeats within one category's brand
	 * list are kept, because getAllBrandInAllList only checks names already present in allBrand.
	 */
	public void saveAllDatatoFile(String path){
		List<String> newList = new ArrayList<String>();

		if(getFilmData.getPhoneBrandName() != null){
			newList.clear();
			// getAllBrandInAllList returns a separate list, so clearing allBrand on the next line
			// does not empty the result. getAllBrandList could hand back allBrand itself, and the
			// clear would then wipe out the merge.
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getPhoneBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			// The category is saved after its brands are merged. Because saveListState swallows
			// write failures, later categories and the final allBrand write still run.
			saveListState(path,1);
		}
		if(getFilmData.getIpadBrandName() != null){
			// Clearing here empties only the result list from the previous step; allBrand received
			// copies of its elements through addAll and is unaffected.
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getIpadBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,2);
		}
		if(getFilmData.getWatchBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getWatchBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,3);
		}
		if(getFilmData.getCameraBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getCameraBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,4);
		}
		if(getFilmData.getOtherBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getOtherBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,5);
		}
		if(getFilmData.getCarBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getCarBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,6);
		}
		if(getFilmData.getPosBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getPosBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,7);
		}
		if(getFilmData.getEcigaretteBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getEcigaretteBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,8);
		}
		if(getFilmData.getPspBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getPspBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,9);
		}
		if(getFilmData.getComputerBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getComputerBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,10);
		}
		if(getFilmData.getSoundBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getSoundBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,11);
		}
		if(getFilmData.getEarphoneBrandName() != null){
			newList.clear();
			newList = getAllBrandInAllList(getFilmData.getAllBrandName(),getFilmData.getEarphoneBrandName());
			getFilmData.getAllBrandName().clear();
			getFilmData.getAllBrandName().addAll(newList);
			saveListState(path,12);
		}
		// allBrand is written last, so the file holds the brands of every category merged above.
		if(getFilmData.getAllBrandName() != null){
			saveListState(path,13);
		}
	}

	/**
	 * Reads a file under filePath line by line as UTF-8 into a new list, with readLine stripping
	 * the terminators, which reverses saveListState's format. A missing path or a directory is
	 * logged under the tag Login and yields an empty list. Any exception is printed, and the lines
	 * read before it are returned. The result is never null.
	 */
	public List<String> readBrandDataToList(String filePath,String fileName) {
		List<String> newList = new ArrayList<String>();
		try {
			File file = new File(filePath ,fileName);
			// isFile is false both for a missing path and for a directory, so both cases fall to
			// the logging branch.
			if (file.isFile() && file.exists()) { //判断文件是否存在
				InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				String lineTxt = null;
				// An empty file gives an empty list, the same result as a missing file, and that
				// is what readAllLocalData's fallback check sees.
				while ((lineTxt = br.readLine()) != null) {
					newList.add(lineTxt);
				}
				isr.close();
				br.close();
			}

			else {
				Log.e("Login", "can not find file:" + fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newList;
	}
	/**
	 * Works like readBrandDataToList, but each line's text is passed through
	 * DataExchange.TextConversion with the current English-state flag from getParam before it is
	 * stored. A missing file, an empty file and errors behave as in readBrandDataToList.
	 */
	public List<String> readCutRecordToList(String filePath,String fileName) {//获取切割记录数据
		List<String> newList = new ArrayList<String>();
		try {
			File file = new File(filePath ,fileName);
			if (file.isFile() && file.exists()) { //判断文件是否存在
				InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				String lineTxt = null;
				while ((lineTxt = br.readLine()) != null) {
					// A line counts as tagged when it contains both '<' and '>' anywhere, and it
					// is split at its last '<'. Example: "abc<123>" gives model "abc" and mobile
					// "<123>", and the stored entry is the converted "abc" followed by the
					// untouched "<123>". The '>' need not follow the '<': "a>b<c" also splits,
					// into "a>b" and "<c".
					if((lineTxt.lastIndexOf("<") != -1) && (lineTxt.lastIndexOf(">") != -1)){
						String model = lineTxt.substring(0, lineTxt.lastIndexOf('<'));
						String mobile = lineTxt.substring(lineTxt.lastIndexOf('<'), lineTxt.length());
						// The flag is read again for every line, and each branch passes the same
						// boolean it tested. Only the part before the last '<' is converted, so
						// the tail starting at '<' is kept as written.
						if(getParam.getEnglishState()){
							newList.add(DataExchange.TextConversion(true,model) + mobile);
						}else{
							newList.add(DataExchange.TextConversion(false,model) + mobile);
						}
					}else{
						// Lines without both markers are converted whole.
						if(getParam.getEnglishState()){
							newList.add(DataExchange.TextConversion(true,lineTxt));
						}else{
							newList.add(DataExchange.TextConversion(false,lineTxt));
						}
					}
				}
				isr.close();
				br.close();
			}

			else {
				Log.e("Login", "can not find file:" + fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newList;
	}
}
