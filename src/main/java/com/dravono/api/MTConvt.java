package com.dravono.api;

/**
 * Byte-order helpers; each method reverses the byte order of its argument, so applying it twice
 * returns the original value.
 */
public class MTConvt {
  //****************************************************************
  // 排列順調整 Integer
  //****************************************************************
  public static int ReorderBytesInt(int intValue) {
    int reBytes0 = (intValue << 24) & 0xFF000000; //連結 処理しバイト []0 左　→　[3]右へ
    int reBytes1 = (intValue << 8 ) & 0x00FF0000; //連結 処理しバイト []1 左　→　[2]右へ
    int reBytes2 = (intValue >> 8 ) & 0x0000FF00; //連結 処理しバイト []2 右　→　[1]左 へ
    // The mask matters here: >> is an arithmetic shift, so a negative input would otherwise fill
    // the top bytes with ones.
    int reBytes3 = (intValue >> 24) & 0x000000FF; //連結 処理しバイト []3 右　→　[0]左 へ
    return (reBytes0 +reBytes1 +reBytes2 +reBytes3);
  }

  //****************************************************************
  // 排列順調整 Long
  //****************************************************************
  public static long ReorderBytesLong(long longValue){
    long ll0 = ((longValue >> 56)&0x00000000000000FFL); //連結 処理しバイト []0 左　→　[7]右へ 
    long ll1 = ((longValue >> 48)&0x00000000000000FFL)<<8; //連結 処理しバイト []1 左　→　[6]右へ
    long ll2 = ((longValue >> 40)&0x00000000000000FFL)<<16; //連結 処理しバイト []2 左　→　[5]右へ
    long ll3 = ((longValue >> 32)&0x00000000000000FFL)<<24; //連結 処理しバイト []3 左　→　[4]右へ
    long ll4 = ((longValue >> 24)&0x00000000000000FFL)<<32; //連結 処理しバイト []4 右　→　[3]左へ
    long ll5 = ((longValue >> 16)&0x00000000000000FFL)<<40; //連結 処理しバイト []5 右　→　[2]左へ
    long ll6 = ((longValue >> 8) &0x00000000000000FFL)<<48; //連結 処理しバイト []6 右　→　[1]左へ
    long ll7 = ((longValue ) &0x00000000000000FFL)<<56; //連結 処理しバイト []7 右　→　[0]左へ
    return (ll0 + ll1 + ll2 + ll3 + ll4 + ll5 + ll6 + ll7);
  }

}
