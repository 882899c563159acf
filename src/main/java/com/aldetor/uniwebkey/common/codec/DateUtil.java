package com.aldetor.uniwebkey.common.codec;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * JST 기준 날짜/시간 유틸리티
 */
public class DateUtil {
	
	/**
	 * The static block runs once, at class load. TimeZone.setDefault changes the default zone for
	 * the whole JVM, so every Calendar or SimpleDateFormat created later without an explicit zone
	 * uses it, in this class and everywhere else.
	 */
	private static TimeZone defaultZone = TimeZone.getDefault();
	public static final TimeZone tokyoZone;
	
	static {
		String tokyo = "Asia/Tokyo";
		defaultZone = TimeZone.getTimeZone(tokyo);
		TimeZone.setDefault(defaultZone);
		// Read only after setDefault, so tokyoZone is the zone just installed as the default.
		tokyoZone = TimeZone.getDefault();
	}
	
	public static final int ZERO = 0;
	
	public static String formatWithPattern(Date target, String pattern) {
		// applyPattern replaces the constructor pattern, so only the pattern argument matters. A
		// new formatter per call keeps SimpleDateFormat instances out of shared use. The formatter
		// has no explicit zone, so it uses the default set in the static block.
		SimpleDateFormat currentSdf = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.KOREA);
		currentSdf.applyPattern(pattern);
		return currentSdf.format(applyZeroMinuteOffset(target));
	}
	
	public static String formatWithPatternMinusNineHours(Date target, String pattern) {
		SimpleDateFormat currentSdf = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.KOREA);
		currentSdf.applyPattern(pattern);
		return currentSdf.format(subtractNineHours(target));
	}
	
	public static Date applyZeroMinuteOffset(Date target) {
		Calendar tokyoNowCal = Calendar.getInstance(tokyoZone, Locale.KOREA);
		tokyoNowCal.setTime(target);
		// Adding zero minutes leaves the instant unchanged. The result is a new Date that denotes
		// the same moment as target.
		tokyoNowCal.add(Calendar.MINUTE, ZERO);
		return tokyoNowCal.getTime();
	}
	
	public static Date subtractNineHours(Date target) {
		Calendar tokyoNowCal = Calendar.getInstance(tokyoZone, Locale.KOREA);
		tokyoNowCal.setTime(target);
		// Adding -9 to HOUR moves the instant back nine hours. A time of 10:00 formats as 01:00,
		// and a time of 05:00 formats as 20:00 on the previous day.
		tokyoNowCal.add(Calendar.HOUR, -9);
		return tokyoNowCal.getTime();
	}
	
	/**
	 * 도쿄시간 yyyyMMddHHmmss
	 */
	public static String currentTimestamp() {
		// Joins yyyyMMdd and HHmmss into 14 characters, for example the date digits followed by
		// "093007".
		DateUtil du = new DateUtil();
		return du.currentDateString()+du.currentTimeString();
	}
	
	/**
	 * 
	 * 현재 시스템의 날짜정보를 리턴한다.
	 * 9시간을 더한 도쿄시간
	 * @return 현재날짜 문자열 (yyyyMMdd)
	 */
	
	public String currentDateString(){
		// "00" pads to at least two digits, so 5 becomes "05". MONTH is 0-based, hence the +1. The
		// year is not padded.
		DecimalFormat df = new DecimalFormat("00");	  
		return 	
		String.valueOf(Calendar.getInstance( TimeZone.getTimeZone("JST")).get(Calendar.YEAR)) 
		+ df.format(((Calendar.getInstance(TimeZone.getTimeZone("JST")).get(Calendar.MONTH) + 1)))
		+ df.format((Calendar.getInstance( TimeZone.getTimeZone("JST")).get(Calendar.DATE)));
	}
	
	
	/**
	 * @param days 빼줄 날 수
	 * @return yyyyMMdd
	 **/		
	public String dateBeforeDays(int days){
		DecimalFormat df = new DecimalFormat("00");	  
		Calendar curCal = Calendar.getInstance( TimeZone.getTimeZone("JST"));
	  // The cast to long happens before the multiply. With int, 25 * 86400000 = 2,160,000,000
	  // would exceed 2,147,483,647. A negative days value gives a later date.
	  curCal.setTime(new Date(System.currentTimeMillis() - ((long)days*86400000)));
		return 	
		String.valueOf(curCal.get(Calendar.YEAR)) 
		+ df.format((curCal.get(Calendar.MONTH) + 1))
		+ df.format(curCal.get(Calendar.DATE));
	}
	
	
	
	/**
	 * 
	 * 현재 시스템의 시간정보를 리턴한다 
		 * 9시간을 더한 도쿄시간
	 * @return 현재시간 문자열 (HHmmss)
	 */
	public String currentTimeString(){
		DecimalFormat df = new DecimalFormat("00");	  
		return 	
		df.format(Calendar.getInstance( TimeZone.getTimeZone("JST")).get(Calendar.HOUR_OF_DAY)) 
		+ df.format((Calendar.getInstance(   TimeZone.getTimeZone("JST")).get(Calendar.MINUTE))) 
		+ df.format((Calendar.getInstance(  TimeZone.getTimeZone("JST")).get(Calendar.SECOND)));
	}
	
	
	
	
	/**
	 * 
	 * <pre>
	 * 
	 * 오늘의 요일을 반환한다
	 * 
	 * Calendar 객체로부터 반환되는 DAY_OF_WEEK의 값
	 * 일요일 : 1
	 * 월요일 : 2
	 * 화요일 : 3
	 * 수요일 : 4
	 * 목요일 : 5
	 * 금요일 : 6
	 * 토요일 : 7
	 *  
	 * </pre>
	 *  @return 요일
	 */
	public int dayOfWeek(){
		return   (Calendar.getInstance( TimeZone.getTimeZone("JST")))
		.get(Calendar.DAY_OF_WEEK);
	}
	
	
	/**
	 * 
	 * <pre>
	 * 
	 * 오늘의 요일에 해당하는 문자열을 반환한다.
	 * 
	 * </pre>
	 *  @return 요일 문자열
	 */	
	public String dayOfWeekName(){
		int day=dayOfWeek();
		// dayName stays empty only for a value outside 1..7. Calendar.DAY_OF_WEEK always returns
		// 1..7.
		String dayName="";
		switch( day )
		{
		case 1:
			dayName="\ufffd\u03ff\ufffd\ufffd\ufffd";
			break;
		case 2:
			dayName="\ufffd\ufffd\ufffd\ufffd\ufffd";
			break;
		case 3:
			dayName="\u022d\ufffd\ufffd\ufffd\ufffd";
			break;
		case 4:
			dayName="\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
			break;
		case 5:
			dayName="\ufffd\ufffd\ufffd\ufffd\ufffd";
			break;
		case 6:
			dayName="\ufffd\u077f\ufffd\ufffd\ufffd";
			break;
		case 7:
			dayName="\ufffd\ufffd\ufffd\ufffd\ufffd";
			break;
		}		
		return dayName;
	}
	
	/**
	 * 
	 * <pre>
	 * 
	 * 두 날짜사이의 날짜 차이를 반환한다.
	 * 입력방법 
	 * 일자(prev) > 일자(next) daysBetween(next,prev) or -daysBetween(prev,next) 
	 * 일자(prev) < 일자(next) -daysBetween(next,prev) or daysBetween(prev,next) 
	 * 
	 * </pre>
	 * @param	prev 날짜 형식은 yyyyMMdd
	 * @param	next 날짜 형식은 yyyyMMdd
	 *  @return days 값
	 */		
	public static String daysBetween(String prev, String next){
		String days = "";
		// Null or empty input returns "", while an exception inside the try returns null.
		// substring and parseInt run outside the try, so short or non-numeric input throws to the
		// caller.
		if (prev != null && next != null){
			if (prev.length()!=0 && next.length()!=0) {
				int prevYear = (Integer.parseInt(prev.substring(0, 4)));
				int prevMonth = (Integer.parseInt(prev.substring(4, 6)));
				int prevDay = (Integer.parseInt(prev.substring(6, 8)));
				
				int nextYear = (Integer.parseInt(next.substring(0, 4)));
				int nextMonth = (Integer.parseInt(next.substring(4, 6)));
				int nextDay = (Integer.parseInt(next.substring(6, 8)));
				
				try {
					Calendar tokyoPrev = Calendar.getInstance(TimeZone.getTimeZone("JST"));
					Calendar tokyoNext = Calendar.getInstance(TimeZone.getTimeZone("JST"));
					tokyoPrev.clear();
					tokyoNext.clear();
					// Calendar의 월은 0부터 시작한다
					tokyoPrev.set(prevYear, prevMonth - 1, prevDay);
					tokyoNext.set(nextYear, nextMonth - 1, nextDay);
					long prevMillis = tokyoPrev.getTime().getTime();
					long nextMillis = tokyoNext.getTime().getTime();
				   
					// Dividing by 86400 and then by 1000 equals dividing by 86400000. Long
					// division truncates toward zero. The result is positive when next is later
					// than prev.
					days = Long.toString((((nextMillis-prevMillis)/86400)/1000));
				} catch(Exception e) {
					System.out.println("ejb:getDataGap(Error)" + e.toString() );
					return null;
				}
			} 
		} 
		return days;
	}
	
	
	/**
	 * 
	 * <pre>
	 * 
	 * 두 날짜사이의 밀리초 차이 값을 반환한다.
	 * 입력방법 
	 * 일자(prev) > 일자(next) millisBetween(next,prev) or -millisBetween(prev,next) 
	 * 일자(prev) < 일자(next) -millisBetween(next,prev) or millisBetween(prev,next) 
	 * 
	 * </pre>
	 * @param	prev 날짜 형식은 yyyyMMdd
	 * @param	next 날짜 형식은 yyyyMMdd
	 *  @return millis 값
	 */		
	public static long millisBetween(String prev, String next){
		// A result of 0 comes from null input, empty input, an exception, or two equal dates, and
		// the caller cannot tell these apart.
		long ms = 0;
		
		if (prev != null && next != null){
			if (prev.length()!=0 && next.length()!=0) {
				int prevYear = (Integer.parseInt(prev.substring(0, 4)));
				int prevMonth = (Integer.parseInt(prev.substring(4, 6)));
				int prevDay = (Integer.parseInt(prev.substring(6, 8)));
				
				int nextYear = (Integer.parseInt(next.substring(0, 4)));
				int nextMonth = (Integer.parseInt(next.substring(4, 6)));
				int nextDay = (Integer.parseInt(next.substring(6, 8)));
				
				try {
					Calendar tokyoPrev = Calendar.getInstance(TimeZone.getTimeZone("JST"));
					Calendar tokyoNext = Calendar.getInstance(TimeZone.getTimeZone("JST"));
					tokyoPrev.clear();
					tokyoNext.clear();
					// Calendar의 월은 0부터 시작한다
					tokyoPrev.set(prevYear, prevMonth - 1, prevDay);
					tokyoNext.set(nextYear, nextMonth - 1, nextDay);
					long prevMillis = tokyoPrev.getTime().getTime();
					long nextMillis = tokyoNext.getTime().getTime();
				   
					ms = nextMillis - prevMillis;
					
				} catch(Exception e) {
					System.out.println("gapSecond(Error)" + e.toString() );
					return 0;
				}
			}
		}
		return ms;
	}
	
	
	

	/**
	 * @param date 기준 일, format : yyyyMMdd
	 * @param days 이동 일(+/-) 
	 * @return 이동된 일, format : yyyyMMdd
	 *
	 **/	
	public String shiftDate(String date, long days) {

		// The long argument is narrowed to int. A days value of 0 skips both loops and only
		// reformats the date.
		int shiftDays = (int)days;
		boolean isLoop = true;
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int day = Integer.parseInt(date.substring(6, 8));
		int lastDayOfMonth = 0;


		//지연일 계산
		if(shiftDays > 0)
		{
			do
			{
				//월의 마지막 일자 조사 
				if(month == 1)       lastDayOfMonth = 31;   //31
				else if(month == 2)  
				{
					// Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
					if((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0))
					lastDayOfMonth = 29;
					else                 lastDayOfMonth = 28;
				}
				else if(month == 3)  lastDayOfMonth = 31;   //31
				else if(month == 4)  lastDayOfMonth = 30;   //30
				else if(month == 5)  lastDayOfMonth = 31;   //31
				else if(month == 6)  lastDayOfMonth = 30;   //30
				else if(month == 7)  lastDayOfMonth = 31;   //31
				else if(month == 8)  lastDayOfMonth = 31;   //31
				else if(month == 9)  lastDayOfMonth = 30;   //30
				else if(month == 10) lastDayOfMonth = 31;   //31
				else if(month == 11) lastDayOfMonth = 30;   //30
				else if(month == 12) lastDayOfMonth = 31;   //31						
				
				//최종지연일수 계산
				if(lastDayOfMonth - day == shiftDays)      { isLoop = false; day = lastDayOfMonth; }
				else if(lastDayOfMonth - day < shiftDays)  
				{ 
					isLoop = true; 
					// Moving past the month end uses up the days left in the month plus one more
					// to reach day 1 of the next month. Day 30 of a 31-day month shifted by 5
					// leaves 3 to go from day 1, which ends on day 4.
					shiftDays = shiftDays - (lastDayOfMonth - day + 1); 
					month++; day = 1; 
					// December rolls over to January of the next year, and the month length is
					// looked up again on the next pass.
					if(month > 12) { year++; month = 1; }
				}
				else if(lastDayOfMonth - day > shiftDays)  
				{ 
					isLoop = false; 
					day = day + shiftDays; 
				}
			} while(isLoop);
		}
		//정보지연일
		else if(shiftDays < 0)
		{
			do
			{
				//월의 마지막 일자 조사 
				int preMonth = month - 1;
				int preYear = year;
				
				if(preMonth < 1) {
					preMonth = 12;
					preYear -= 1;
				}
					if(preMonth == 1)       lastDayOfMonth = 31;   //31
					else if(preMonth == 2)  
						{
							if((((preYear % 4) == 0) && ((preYear % 100) != 0)) || ((preYear % 400) == 0))
								lastDayOfMonth = 29;
							else                 lastDayOfMonth = 28;
							
							
							
						}
						else if(preMonth == 3)  lastDayOfMonth = 31;   //31
						else if(preMonth == 4)  lastDayOfMonth = 30;   //30
						else if(preMonth == 5)  lastDayOfMonth = 31;   //31
						else if(preMonth == 6)  lastDayOfMonth = 30;   //30
						else if(preMonth == 7)  lastDayOfMonth = 31;   //31
						else if(preMonth == 8)  lastDayOfMonth = 31;   //31
						else if(preMonth == 9)  lastDayOfMonth = 30;   //30
						else if(preMonth == 10) lastDayOfMonth = 31;   //31
						else if(preMonth == 11) lastDayOfMonth = 30;   //30
						else if(preMonth == 12) lastDayOfMonth = 31;   //31						



				//최종 지연일 계산
				if((day - 1) + shiftDays == 0)      { isLoop = false; day = 1; }
				else if((day - 1) + shiftDays < 0)  
				{
					isLoop = true; 
					month = preMonth; year = preYear;
					// Stepping from day d to the last day of the previous month uses up d days.
					// Day 3 shifted by -5 leaves -2 from day 30 of a 30-day month, which ends on
					// day 28.
					shiftDays = shiftDays + (day - 1) + 1;
					day = lastDayOfMonth; 
				}
				else if((day - 1) + shiftDays > 0)  {isLoop = false; day = day + shiftDays; }
			} while(isLoop);	
		}

		// The year is not zero-padded. Month and day are padded to two digits.
		String result = Integer.toString(year);
		String strMonth = null;
		String strDay = null;

		if(month < 10) strMonth = "0" + Integer.toString(month);
		else strMonth = Integer.toString(month);
		if(day < 10) strDay = "0" + Integer.toString(day);
		else strDay = Integer.toString(day);
	

		result += strMonth + strDay;
		return result;
	}

	
	/**
	 * 날짜에 일수 더하기.
	 * @param day1 기준 일, format : yyyyMMdd
	 * @param day2 더할 일수
	 * @return yyyyMMdd
	 */
	public String plusDays(String day1, String day2)
	{

		int[] yoonDay = new int[] {31,28,31,30,31,30,31,31,30,31,30,31};
		int y = Integer.parseInt(day1.substring(0,4));   //년
		int m = Integer.parseInt(day1.substring(4,6));   //월.
		int d = Integer.parseInt(day1.substring(6,8));   //일.


		//기준 날짜 설정
		if(y%4 == 0 && y%100 != 0 || y%400 == 0)
			yoonDay[1] = 29;
		else
			yoonDay[1] = 28;

		// 기준 일에 더할 일수를 합한다.
		int d2 = Integer.parseInt(day2) + d;

		// 남은 일수가 해당 월의 일수를 넘는 동안 다음 달로 넘긴다.
		while(d2 > yoonDay[m-1])
		{

			// Day 30 of a 31-day month plus 5 gives d2 = 35, which becomes 4 in the next month.
			d2 = d2 - yoonDay[m-1];
			m++;

			//십이월이상으로 넘어가면.
			if(m > 12)
			{
				m = 1; y++;                      //월을 1로, 연을 1증가
				// February's length is recomputed when the year changes, because the table was
				// filled for the starting year.
				if(y%4 == 0 && y%100 != 0 || y%400 == 0) //이때 다시 연에 윤년을 확인하여 윤년인 경우.
				{
					yoonDay[1] = 29;                   //윤년이면 적용.
				}
				else
				{
					yoonDay[1] = 28;                   //평년이면 28일.
				}
			}
		}

		String RSTYear             = Integer.toString(y); // 결과 년도를 스트링형으로 값을 변경.
		String RSTMonth            = Integer.toString(m); // 결과 월 을 스트링형으로 변경.
		String RSTDay              = Integer.toString(d2); // 거스름날짜.
		String RSTMonthFront0  = "";
		String RSTDayFront0    = "";

		//결과 월이 한자리 수면 앞에 0붙이기.
		if(RSTMonth.length() == 1)
		{
			RSTMonthFront0 = "0"+RSTMonth;
		}
		else
		{
			RSTMonthFront0 = RSTMonth;
		}

		//결과 일이 한자리 수면 앞에 0붙이기.
		if(RSTDay.length() == 1)
		{
			RSTDayFront0 = "0"+RSTDay; 
		}
		else
		{
			RSTDayFront0 = RSTDay;
		}

		return RSTYear+RSTMonthFront0+RSTDayFront0;
	}
	
	
	public String minusDays(String day1, String day2)
	{

		int[] yoonDay = new int[] {31,28,31,30,31,30,31,31,30,31,30,31};
		int y = Integer.parseInt(day1.substring(0,4));   //년
		int m = Integer.parseInt(day1.substring(4,6));   //월.
		int d = Integer.parseInt(day1.substring(6,8));   //일.
		int d2 = 0; // 거스름날짜


		//기준 날짜 설정
		if(y%4 == 0 && y%100 != 0 || y%400 == 0)
			yoonDay[1] = 29;
		else
			yoonDay[1] = 28;

		// 뺄 일수
		int d3 = Integer.parseInt(day2);

		// 뺄 일수가 현재 월의 남은 일수 이상인 동안 이전 달로 넘긴다.
		while(d3 >= d)
		{
			d3 = d3 - d;
			m--;

			// 월을 1 감소한 날이 0이하가 되면 12월로 변경시킨다.
			if(m < 1)
			{
				m = 12; y--;                      //월을 12로, 연을 1감소
				if(y%4 == 0 && y%100 != 0 || y%400 == 0) //이때 다시 연에 윤년을 확인하여 윤년인 경우.
				{
					yoonDay[1] = 29;                   //윤년이면 적용.
				}
				else
				{
					yoonDay[1] = 28;                   //평년이면 28일.
				}
			}
			d = yoonDay[m-1];
		}

		// 최종연월일의 남은 날짜 계산.
		d2 = d - d3;

		String RSTYear             = Integer.toString(y); // 결과 년도를 스트링형으로 값을 변경.
		String RSTMonth            = Integer.toString(m); // 결과 월 을 스트링형으로 변경.
		String RSTDay              = Integer.toString(d2); // 거스름날짜.
		String RSTMonthFront0  = "";
		String RSTDayFront0    = "";

		//결과 월이 한자리 수면 앞에 0붙이기.
		if(RSTMonth.length() == 1)
		{
			RSTMonthFront0 = "0"+RSTMonth;
		}
		else
		{
			RSTMonthFront0 = RSTMonth;
		}

		//결과 일이 한자리 수면 앞에 0붙이기.
		if(RSTDay.length() == 1)
		{
			RSTDayFront0 = "0"+RSTDay; 
		}
		else
		{
			RSTDayFront0 = RSTDay;
		}

		return RSTYear+RSTMonthFront0+RSTDayFront0;
	}
	
	
	/**
	 * @param date 해당 월의 마지막 일자를 출력할 년월, format : yyyymm
	 * @return 마지막 일자(dd)
	 **/
	public String lastDayOfMonth(String date){
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		Calendar tokyoPre = Calendar.getInstance(TimeZone.getTimeZone("JST"));
		// 다음 달 1일에서 하루를 뺀다 (Calendar의 월은 0부터 시작)
		tokyoPre.set(year,month,1);
		tokyoPre.setTime(new Date((tokyoPre.getTime().getTime() - 86400000)));		
		return String.valueOf(tokyoPre.get(Calendar.DATE));
	}
	
	/**
	 * 해당월에 마지막 일자 구하기
	 *
	 * @param   date        년월(YYYYMM) 
	 * @return              해당월의 마지막 일자(YYYYMMDD).
	 */

	public String lastDateOfMonth(String date){
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));		
		String strMonth = "";
		
		Calendar tokyoPre = Calendar.getInstance(TimeZone.getTimeZone("JST"));
		tokyoPre.set(year,month,1);
		tokyoPre.setTime(new Date((tokyoPre.getTime().getTime() - 86400000)));
		
		if(month<10) strMonth = "0" + String.valueOf(month);
		else strMonth = String.valueOf(month);
		
		// The last day is always 28 to 31, so it is two digits without padding.
		return String.valueOf(year)+strMonth+tokyoPre.get(Calendar.DATE);
		
		
	}
	
	/**
	 * 
	 * @param str
	 * 		스트링
	 * @param cutStr
	 * 		cut비교 스트링
	 * @param cutCnt
	 * 		cut카운트
	 * @return cutCnt 번째 cutStr 앞까지의 문자열
	 */
	public String cutAtNthOccurrence(String str,String cutStr,int cutCnt){
		String result = str;
		
		// Null arguments throw here. A negative cutCnt returns str unchanged.
		if(str.length()<1) return str;
		if(cutStr.length()<1) return str;
		if(cutCnt<0) return str;
		
		while(result.length()>0 && result.indexOf(cutStr)>=0){
			// A cutCnt of 0 and a cutCnt of 1 both cut at the first occurrence. With "a,b,c", ","
			// and 2, the first pass leaves "b,c" and the second returns "b".
			if((cutCnt) <=1 ){
				result = result.substring(0,result.indexOf(cutStr));				
				break;
			}else{
				// With fewer occurrences than cutCnt, the loop stops when none remain, so "a,b",
				// "," and 3 returns "b".
				result = result.substring(result.indexOf(cutStr)+cutStr.length(),result.length());
				cutCnt = cutCnt-1;
			}
		}
		return result;
	}

}
