package com.aldetor.uniwebkey.common.codec;

/**
 * 이 클래스는 바이트 스트링 유틸리티 기능을 제공한다.
 */

public final class ByteBuf {

    private byte[] 	data   	= null;				//ByteBuf 에 저장된 바이트 어레이(실제 데이터 저장)
    private int    	cursor   	= 0;

    /**
     * 생성자
     * new 되는 시점에서 빈 ByteBuf 객체가 생성되며 데이터 저장을 위한 내부 버퍼는 Byte 어레이로 생성된다.
     */
    public ByteBuf(){
    	data = new byte[0];
    }

    /**
     * 생성자
     * Byte어레이를 인자로 받아 new 되는 시점에 Byte어레이의 데이터가 ByteBuf 객체로 복사된다.
     * @param value - ByteBuf 객체로 복사될 Byte어레이 값
     */
    public ByteBuf(byte[] value){
    	if (data != null){
    		data=null;
    	}	
    	// A null value leaves data null, and length() then reports 0.
    	if (value==null){
    		return;
    	}
    	// Copied, so later changes to value do not reach this buffer.
    	data = new byte[value.length];
    	System.arraycopy(value, 0, data, 0, value.length);	
    }

    /**
     * 생성자
     * ByteBuf 객체를 인자로 받아 new 되는 시점에 인자로 입력된 ByteBuf 객체의 정보가 이 객체로 복사된다. (복사 생성자의 역할수행)
     * @param bu				복사될 ByteBuf 객체
     */
    public ByteBuf(ByteBuf bu){
    	if (data != null){
    		data=null;
    	}	
    	// An empty source leaves data null, not an empty array.
    	if (bu.length()==0){
    		return;
    	}
    	data = new byte[bu.length()];
    	System.arraycopy(bu.getBytes(), 0, data, 0, bu.length());	
    }

    /**
     * 생성자
     * 문자 어레이를 인자로 받아 new 되는 시점에 각 문자를 바이트로 변환한 정보가  ByteBuf 객체로 복사된다.
     * @param  value - ByteBuf 객체로 복사될 문자 어레이
     */
    public ByteBuf(char[] value){
    	if (data != null){
    		data=null;
    	}	
    	if (value==null){
    		return;
    	}
    	data = new byte[value.length];
    	int i;
    	for(i=0;i<value.length;i++){
    		data[i]=(byte)value[i];			
    	}	
    }

    /**
     * 생성자
     * 문자열을 인자로 받아 new 되는 시점에 인자로 입력된 바이트 문자열이 ByteBuf 객체로 복사된다.
     * @param  value - ByteBuf 객체로 복사될 바이트 문자열
     */	
    public ByteBuf(String value){
    	// String.getBytes uses the platform default charset. An empty string leaves data null
    	// through setBytes.
    	setBytes(value.getBytes());
    }

    /**
     * 멤버 변수인 Byte어레이를 빈 어레이로 초기화한다.
     */		
    public void clear() {
    	if (data != null){
    		data=null;
    	}
    	data = new byte[0];
    }

    /**
     * 입력된 자원 바이트와 대상 바이트를 비교하여 일치할 경우 대상 바이트로 변경한다.
     * @param src		- 자원 바이트
     * @param desc	- 대상 바이트
     */
    public void replaceByte(byte src,byte desc){
    	int len = length();
    	for ( int i=0 ; i < len ; i++){
    		if (data[i] == src) data[i] = desc;
    	}
    }

    /**
     * 자원 문자의 바이트 값을 대상 문자의 바이트 값으로 변경한다.
     * @param src		- 자원 문자
     * @param desc	- 대상 문자
     * @param offset	- 변경할 시작위치
     */
    public void replaceCharsFrom(char src,char desc,int offset){
    	int len = length();
    	if ( offset >= len ) return;

    	for ( int i=offset ; i < len ; i++){
    		// Each byte is compared with src cut to its low 8 bits.
    		if (data[i] == (byte)src) data[i] = (byte)desc;
    	}
    }

    /**
     * 데이터의 크기값을 반환한다.
     * @return	Byte 어레이의 길이 값
     */
    public int length(){
    	if (data==null){
    		return 0;
    	}
    	return data.length;
    }

    /**
     * Byte 어레이 정보를 반환한다.
     * @return	Byte 어레이
     */
    public byte[] getBytes(){
    	if(data==null){
    		return null;
    	}
    	// Returns the internal array itself, so a caller's writes change this buffer.
    	return data;
    }

    /**
     * Byte어레이 값을 인자로 입력된 Byte어레이 값으로 세팅한다.
     * @param   value	Byte 어레이 값
     * @return  항상 0
     */
    public int setBytes(byte[] value){
    	if (data != null){
    		data=null;
    	}
    	// Null or empty input leaves data null, not empty. The return value is always 0.
    	if (value==null){
    		return 0;
    	}
    	if (value.length<=0){
    		return 0;
    	}	
    	data = new byte[value.length];
    	System.arraycopy(value, 0, data, 0, value.length);	
    	return 0;
    }

    /**
     * 입력한 값을  Byte어레이 값으로 세팅한다.(새로운 Byte어레이 생성)
     * @param src			세팅할 값
     * @param offset		Byte 어레이 자원 값의 데이터 위치값(offset 입력된 시작데이터위치로 부터 끝까지 입력된다.
     * @return    항상 0
     */
    public int setBytesFrom(byte[] src,int offset){
    	if (data != null){
    		data=null;
    	}	
    	if (src.length<=0){
    		return 0;
    	}	
    	// An offset at or past the end leaves data null.
    	if (src.length-offset<=0){
    		return 0;
    	}	
    	data = new byte[src.length - offset];
    	System.arraycopy(src, offset, data, 0, src.length - offset);	
    	return 0;
    }
    /**
     * 자원 byte 어레이값 중 특정 위치의 데이터를 특정 길이만큼 복사하여 Byte어레이 값을 세팅한다.
     * @param src		Byte 어레이 자원 값
     * @param offset	Byte 어레이 자원 값의 데이터 위치값(offset 입력된 시작데이터위치로 부터 입력된 길이만큼만 입력된다.)
     * @param len		최종 복사된 데이터 길이(한번에 복사될 데이터 길이)
     * @return       항상 0
     */
    public int setBytesRange(byte[] src, int offset, int len){
    	if (data != null){
    		data=null;
    	}	
    	if (src.length<=0){
    		return 0;
    	}	
    	if (src.length-offset<=0){
    		return 0;
    	}	
    	// If fewer than len bytes remain, nothing is copied and data stays null. No partial copy
    	// is made.
    	if( src.length-offset < len ) return 0;

    	data = new byte[len];
    	System.arraycopy(src, offset, data, 0, len);	
    	return 0;
    }

    /**
     * Byte어레이 문자열 값을 인자로 입력된 Byte어레이 문자열값으로 세팅한다.(기존데이터 삭제)
     * @param  value	세팅할 ByteBuf 객체
     * @return 항상 0
     */
    public int setBuffer(ByteBuf value){	return setBytes(value.getBytes());	}

    /**
     * 문자열 값을 Byte어레이  값으로 변경하여 인자로 입력된 Byte어레이 문자열값으로 세팅한다.(기존데이터 삭제)
     * @param value	세팅할 문자열 값
     * @return 항상 0
    */
    public int setString(String value){    	return setBytes(value.getBytes());	}

    /**
     * Byte어레이 값을 세팅한다.(기존데이터 삭제)
     * @param   value	세팅할 Byte어레이 값
     * @return 항상 0
     */
    public int setObject(Object value){		return setBytes((byte[])value);	}

    /**
     * 문자열 값을 Byte어레이 값으로 변환 후 인자로 입력된 Byte어레이 값으로 세팅한다.(기존데이터 삭제)
     * @param   value	세팅할 문자열 값 (int형으로 입력)
     * @return 항상 0
     */
    public int setInt(int value){			return setString(Integer.toString(value));	}

    /**
     * 기존데이터 삭제 후 문자 어레이 값을 바이트로 변환하여 추가한다.
     * @param src		세팅할 문자열 값 (char어레이로 입력)
     * @return 항상 0
     */
    public int resetChars(char[] src){
		// Unlike setBytes, an empty char array leaves data as an empty array, because clear runs
		// first.
		clear();
		appendChars(src);
		return 0;		
    }

    /**
     * 입력된 객체와 현재 객체를 비교하여 두객체의 바이트어레이 크기 값과  바이트 어레이 값이 동일한지 여부를 반환한다.
     * @param src	비교할 객체
     * @return 두객체의 바이트어레이 크기값과  바이트어레이의 모든 바이트값이 같을경우 true, 다를경우 false
     */ 
    @Override
    public boolean equals(Object src) {
		if (this == src) { return true; }
		if (!(src instanceof ByteBuf)) { return false; }
		// Compares only length and content.
		if (length() != ((ByteBuf)src).length() ) { return false; }
		int i = 0, j = 0, cnt =length();
		byte[] srcCh = ((ByteBuf)src).getBytes();
		while (cnt-- != 0) { if ( data[i++] != srcCh[j++] ) return false; }
		return true;
    }

    @Override
    public int hashCode() {
		return length() == 0 ? 0 : java.util.Arrays.hashCode(data);
    }

    /**
     * Byte어레이 값을 기존 값을 삭제 후 새로운 값으로 대체한다.
     * @param value		치환할 값(문자열 형태)
     */
    public void resetString(String value){
    	setString(value);
    }

    /**
     * 기존 Byte어레이에 입력 Byte어레이 값을 추가한다. (ByteBuf 객체의 마지막 부분에 추가함)
     * @param value 추가할 Byte어레이 값
     */
    public void appendBytes(byte[] value){
		if (value.length<=0){
			return;
		}
		if (data == null) data = new byte[0];
		// Every append allocates and copies the whole array, so n appends copy O(n²) bytes in
		// total.
		byte[] p = new byte[data.length+ value.length];
		System.arraycopy(data, 0, p, 0, data.length);
		System.arraycopy(value, 0, p, data.length, value.length);
		if (data != null){
    	    data=null;
		}			
		data = p;
    }
    
    
    /**
     * 기존 Byte어레이에 문자열 값을 바이트어레이 값으로 변환 후 추가한다. (ByteBuf 객체의 마지막 부분에 추가함)
     * @param value	추가할 문자열 값
     */
    public void appendString(String value){
    	if (value.length()<=0){
    		return;
    	}
    	appendBytes(value.getBytes());
    }
    

    /**
     * 기존 Byte어레이에 입력된 ByteBuf객체 값을 추가한다.
     * @param value	추가할 ByteBuf 객체
     */
    public void appendBuffer(ByteBuf value){
    	if (value.length()<=0){
    		return;
    	}
    	appendBytes(value.getBytes());
    }

    /**
     * 기존 Byte어레이에 문자 어레이 값을 바이트어레이 값으로 변환 후 추가한다.
     * @param value	추가할 문자 어레이 값
     */
    public void appendChars(char[] value){
    	if (value.length<=0){
    		return;
    	}
    	appendBuffer(new ByteBuf(value));
    }


    /**
     * 데이터를 문자형 데이터로 치환하여 반환한다.
     * @return Byte어레이 값을 문자화한 값
     */
    @Override
    public String toString() {
		if (data == null) return new String();
		// Decodes using the platform default charset.
		return new String(data);
    }
    
    /**
     * 바이트 어레이 값을 문자 어레이로 복사 반환한다.
     * @return 바이트 어레이 값을 문자 어레이로 복사한 문자어레이
     */
    public char[] toCharArray(){
    	char[] ret = new char[length()];
    	for (int i = 0; i<length(); i++){
    		ret[i] = (char)(data[i] & 0xff);
    	}
		return ret;
    }
    
    /**
     * Byte어레이 값을 16진수 문자열 형태로 변환후 반환한다.
     * @return 변환된 문자열 형태의 ByteBuf 객체
     */
    public ByteBuf toHexString() {
		cursor = 0;
		ByteBuf result = new ByteBuf();		
		//길이 얻기
		int len = length();
	
		//길이가 없으면 바로 반환
		if( len == 0 ) return result;
	
		//길이가 있으면 버퍼 준비
		byte[] buf = new byte[len + len];
		
		//자원 버퍼 얻기
		byte[] src = data;
	
		//매칭 버퍼 준비
		byte[] hiNibbles = new byte[128 * 4];
		// Both tables use 512 entries. The largest index reached is 0xF0 = 240.
		byte[] loNibbles = new byte[128 * 4];

		//디폴트 0
		for( int i = 0; i < 128 * 4; ++i ){
		    hiNibbles[i] = '0';
		    loNibbles[i] = '0';
		}

		//loNibbles
		loNibbles[0] = '0';
		loNibbles[1] = '1';
		loNibbles[2] = '2';
		loNibbles[3] = '3';
		loNibbles[4] = '4';
		loNibbles[5] = '5';
		loNibbles[6] = '6';
		loNibbles[7] = '7';
		loNibbles[8] = '8';
		loNibbles[9] = '9';
		loNibbles[10] = 'a';
		loNibbles[11] = 'b';
		loNibbles[12] = 'c';
		loNibbles[13] = 'd';
		loNibbles[14] = 'e';
		loNibbles[15] = 'f';
	
	
	
		//hiNibbles
		hiNibbles[16] = '1';
		hiNibbles[16*2] = '2';
		hiNibbles[16*3] = '3';
		hiNibbles[16*4] = '4';
		hiNibbles[16*5] = '5';
		hiNibbles[16*6] = '6';
		hiNibbles[16*7] = '7';
		hiNibbles[16*8] = '8';
		hiNibbles[16*9] = '9';
		hiNibbles[16*10] = 'a';
		hiNibbles[16*11] = 'b';
		hiNibbles[16*12] = 'c';
		hiNibbles[16*13] = 'd';
		hiNibbles[16*14] = 'e';
		hiNibbles[16*15] = 'f';

		//매칭하기 
		int index = 0;
	
		for( int i = 0; i < len; ++i, ++index ){
		    // Masking promotes the byte to int first, so negative bytes still index 0..240. The
		    // high-nibble table holds entries only at multiples of 16. Byte 0x3C reads index 48,
		    // giving '3', and index 12, giving 'c', so it becomes "3c". Output is always
		    // lowercase.
		    buf[index++] = hiNibbles[ src[i] & 0xf0 ];
		    buf[index] = loNibbles[ src[i] & 0x0f ];
		}
		result.setBytes(buf);
		return result;
    }

    /**
     * 16진수 문자열 형태의 Byte어레이 값을 바이트 데이터로 변환한다.
     * @return 변환된 Byte어레이 값
     */
    public ByteBuf fromHexString(){
    	ByteBuf retData = new ByteBuf();
    	// An odd-length input drops its final character.
    	int retSize = (this.length()) / 2 ;
    	if( retSize < 1 ) return retData; //empty
    	byte[] dst = new byte[retSize];
		byte[] src = data;

		int[] hiNibbles = new int[128];
		int[] loNibbles = new int[128];
	
		//lo
		loNibbles['1'] = 1;
		loNibbles['2'] = 2;
		loNibbles['3'] = 3;
		loNibbles['4'] = 4;
		loNibbles['5'] = 5;
		loNibbles['6'] = 6;
		loNibbles['7'] = 7;
		loNibbles['8'] = 8;
		loNibbles['9'] = 9;
		loNibbles['A'] = 10;
		loNibbles['B'] = 11;
		loNibbles['C'] = 12;
		loNibbles['D'] = 13;
		loNibbles['E'] = 14;
		loNibbles['F'] = 15;
		loNibbles['a'] = 10;
		loNibbles['b'] = 11;
		loNibbles['c'] = 12;
		loNibbles['d'] = 13;
		loNibbles['e'] = 14;
		loNibbles['f'] = 15;
		
		//hi
		hiNibbles['1'] = 16;
		hiNibbles['2'] = 32;
		hiNibbles['3'] = 48;
		hiNibbles['4'] = 64;
		hiNibbles['5'] = 80;
		hiNibbles['6'] = 96;
		hiNibbles['7'] = 112;
		hiNibbles['8'] = 128;
		hiNibbles['9'] = 144;
		hiNibbles['A'] = 160;
		hiNibbles['B'] = 176;
		hiNibbles['C'] = 192;
		hiNibbles['D'] = 208;
		hiNibbles['E'] = 224;
		hiNibbles['F'] = 240;
		hiNibbles['a'] = 160;
		hiNibbles['b'] = 176;
		hiNibbles['c'] = 192;
		hiNibbles['d'] = 208;
		hiNibbles['e'] = 224;
		hiNibbles['f'] = 240;

		for(int i = 0, j = 0 ; i < retSize; ++i, j += 2){
		    // "3C" gives 48 + 12 = 60, which is 0x3C.
		    dst[i] = (byte)( hiNibbles[src[j]] + loNibbles[src[j+1]] );
		}
		retData.setBytes(dst);
    	return retData;
    }

    /**
     * Byte array 값을 Base64 형식으로 Encoding 후의 문자열 값을 반환한다.
     * @param value Base64 형식으로 변환할 	ByteBuf 객체
     * @return Base64 형식으로 Encoding 후의 문자열 값
     */
    public String encodeBuffer(ByteBuf value){
    	// Encodes the argument only. This buffer's own data is not used.
    	return Base64.encode(value.length() == 0 ? new byte[0] : value.getBytes());
    }
   
    /**
     * ByteBuf객체를 Base64 형식으로 Encoding 후의 문자열 값을 반환한다.
     * @return Base64 형식으로 Encoding 후의 문자열 값
     */
    public String encodeString(){
    	return Base64.encode(data == null ? new byte[0] : data);
    }
   
    /**
     * 입력된 값을 Base64 형식으로 Decoding 후 해당 객체의 Byte어레이로 대체한다.
     * @param value  Base64 형식으로 Encoding된 문자열
     */
    public void decodeAndSet(String value){
    	setBytes(Base64.decode(value));
    }
    
    /**
     * 입력된 ByteBuf객체를 Base64 형식으로 Decoding 후 해당 객체의 Byte어레이로 대체한다.
     * @param value  Base64 형식으로 Encoding된 ByteBuf객체
     */
    public void decodeBufferAndSet(ByteBuf value){
    	setBytes(Base64.decode(value.toString()));
    }
    
    /**
     * 입력된 두 Byte어레이가 동일한지 여부를 반환한다.
     * @param src  비교할 byte 어레이
     * @param dst  비교할 byte 어레이
     * @return Byte어레이의 크기와 Byte어레이가 동일할 경우 true 반환, 다를경우 false 반환
     */
    public static boolean equalsBytes(byte[] src, byte[] dst) {
		// Null arrays throw. Two empty arrays compare equal.
		if (src.length != dst.length) { return false; }
		int i = 0;
		for (int j = 0; j < src.length; j++) {
		    if (src[j] != dst[j])
			return false;
		}
	return true;
    }
}
