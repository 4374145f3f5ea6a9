/*
 * Client for a set of XML web services. Init checks a dash-separated key locally with a four-bit
 * checksum, has the key server confirm it, and expands the server's returned key into a per-call
 * permission string. Each get_* method checks its slot in that string and asks the service for a
 * result code. On code 1 it fetches the same or a related URL again and writes the parsed document
 * to xmlSavePath plus a fixed file name. Init must build the string first; while arr_apiAcc is
 * null every get_* returns '4' without a request.
 */
package api.lib;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Api_Jsp_Client {
	/**
	 * Read only by the check requests of get_news, get_mov_vod, get_mov_contents, get_lonlat and
	 * get_city_string. No method in this class assigns it, so it stays null unless a caller sets
	 * it.
	 */
	public String areaCode=null;
	public String areaName=null;
	/**
	 * Set by Init from clientKey and sent as the keys value on every service request; NEW_apiKey
	 * is not used in requests.
	 */
	public String apiKey=null;
	/**
	 * Key text from the key server's keys element; Init checksums its second dash-separated
	 * segment and builds arr_apiAcc from it.
	 */
	public String NEW_apiKey=null;
	/**
	 * saveXML joins this prefix directly to the file name, so a directory needs its trailing
	 * separator, e.g. "/data/" gives "/data/get_today.xml".
	 */
	public String xmlSavePath=null;
	
	/**
	 * Permission string built in Init. Slots 0 to 15 gate the sixteen get_* methods in URL order,
	 * and get_today also reads slot 24. Each slot is '1' while the call is allowed; a failed request
	 * overwrites its slot with the returned code, and a failed save leaves it.
	 */
	char[] arr_apiAcc = null;
	
	/**
	 * Each service URL ends in '?' so a query string can be appended. The paired FNAME is the base
	 * name of the file saveXML writes, with ".xml" added.
	 */
	final String API_001_URL = "http://api.forecast.example/getXML_today.php?";
	final String API_001_FNAME = "get_today";	
	final String API_002_URL = "http://api.forecast.example/getXML_life_1hr.php?";
	final String API_002_FNAME = "get_life_1hr";
	final String API_003_URL = "http://api.forecast.example/getXML_life_6hr.php?";
	final String API_003_FNAME = "get_life_6hr";
	final String API_004_URL = "http://api.forecast.example/getXML_life_12hr.php?";
	final String API_004_FNAME = "get_life_12hr";
	final String API_005_URL = "http://api.forecast.example/getXML_life_days.php?";
	final String API_005_FNAME = "get_life_day";
	final String API_006_URL = "http://api.forecast.example/getXML_jisu.php?";
	final String API_006_FNAME = "get_jisu";
	final String API_007_URL = "http://api.forecast.example/getXML_world_today.php?";
	final String API_007_FNAME = "get_world_today";
	final String API_008_URL = "http://api.forecast.example/getXML_hour.php?";
	final String API_008_FNAME = "get_world";
	final String API_009_URL = "http://api.forecast.example/getXML_week.php?";
	final String API_009_FNAME = "get_world_week";
	final String API_010_URL = "http://api.forecast.example/getXML_climate.php?";
	final String API_010_FNAME = "get_world_climate_info";
	final String API_011_URL = "http://api.forecast.example/getXML_jisu_world.php?";
	final String API_011_FNAME = "get_world_jisu";
	final String API_012_URL = "http://api.forecast.example/getXML_news.php?";
	final String API_012_FNAME = "get_news";
	final String API_013_URL = "http://mov.forecast.example/mobileforecastList.php?";
	final String API_013_FNAME = "get_mov_vod";
	final String API_014_URL = "http://img.forecast.example/mobileforecastList.php?";
	final String API_014_FNAME = "get_mov_contents";
	final String API_015_URL = "http://api.forecast.example/getXML_lonlat_ext.php?";
	final String API_015_FNAME = "get_lonlat";
	final String API_016_URL = "http://api.forecast.example/getXML_string_ext.php?";		
	final String API_016_FNAME = "get_city_string";
	
	/**
	 * Leaves every field null; Init must run before any get_* call can do work.
	 */
	public Api_Jsp_Client() {}
	
	/**
	 * Returns "1" when the server's key passes its checksum. Returns "4" when either checksum or
	 * the server's result code rejects the key. Returns "0" on a parse error, a network error or
	 * any other exception, including a null clientKey.
	 */
	public String Init(String clientKey, String xmlPath) {
		//api key 와 xml 파일 저장 경로 저장 
		
		this.apiKey = clientKey;
		this.xmlSavePath=xmlPath;
		try{
			String tmp_2 = "";
			String tmp_rst ="";
			int tmp_10=0;
			
			String[] buff;
			String [] arrStr;
			String rst_keyChk;
			String url = "";
			
			// Only the part before the first '-' is checked locally; a key with no '-' is checked
			// whole.
			buff = apiKey.split("-");
			//로컬 API KEY검증
			arrStr = new String[buff[0].length()];
			// Splits that part into one-character strings, the form checksumRst expects.
			for(int i=0; i<buff[0].length(); i++){
				arrStr[i] = (String)buff[0].subSequence(i, i+1);
			}
			rst_keyChk = checksumRst(arrStr); //check sum
					
			// The == test matches because checksumRst returns only the literals "1" and "4", which
			// are interned.
			if( rst_keyChk == "4" ) return "4";
			
			//api server key 유효성 검증 
			url = "http://api.forecast.example/getXML_key_init.php?keys="+apiKey;
			
			// The key is appended unencoded. The code expects the response's root element to hold
			// result and keys children.
			DocumentBuilderFactory docbuildfactory = DocumentBuilderFactory.newInstance();
			// block external entities and DTDs
			docbuildfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docbuildfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docbuildfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        
			// Using factory get an instance of document builder
	        DocumentBuilder docbuilder = docbuildfactory.newDocumentBuilder();
	        
	        // parse using builder to get DOM representation of the XML file
	        Document doc = docbuilder.parse( url );
	    
	        // Only children of each top-level node are scanned, so result and keys must sit
	        // directly under the root.
	        for( int count =0;count <doc.getChildNodes().getLength() ; count++ ){
	            //get root
	            Node tempNode = doc.getChildNodes().item(count);
	            NodeList tempNodeList = tempNode.getChildNodes();
	            //loop root 
	 
	            for( int tempCount = 0; tempCount < tempNodeList.getLength(); tempCount++ ){
	                //get name, value
	                Node node = tempNodeList.item(tempCount);
	            
	                if (node.getNodeName().equals("result")) {
	                	// Any result text other than exactly "1" rejects the key, including "1"
	                	// with surrounding whitespace.
	                	if( !"1".equals(node.getTextContent()) ){
	                		return "4";
	                	} 
	                
	                }
	                // The first keys element ends the method. A key with no second dash-separated
	                // segment throws here, and Init returns "0".
	                if(node.getNodeName().equals("keys")){
	                	
	                	this.NEW_apiKey = node.getTextContent();
	                	
	                	//check sum 다시 하기 
	                	buff = this.NEW_apiKey.split("-");
	                	arrStr = new String[buff[1].length()];
	                	
	                	char inArr[] = buff[1].toCharArray();
	                	for(int kk=0; kk<inArr.length; kk++){
	                		arrStr[kk] =String.valueOf(inArr[kk]);
	                	}
	                		                	
	    				rst_keyChk = checksumRst(arrStr); //check sum
	    				
	    				
	    				// Every character except the last two is parsed as a hex digit, so a
	    				// non-hex character there throws and Init returns "0". The first six
	    				// digits become four binary digits each, filling slots 0 to 23, and later
	    				// characters are copied as they are. Example: a segment starting "F0A"
	    				// gives slots 0 to 11 as "111100001010".
	    				if(rst_keyChk == "1" ){
	    					//권한 문자열 만들기
	    					for(int i=0; i<arrStr.length-2; i++){
		    					tmp_10= Integer.parseInt( arrStr[i], 16);
		    					tmp_2 = Integer.toBinaryString(tmp_10);
		    					
		    					//처음 6자리 이후는 그대로 붙인다.
		    					if( i > 5 ){
		    						tmp_rst = tmp_rst + arrStr[i];
		    					}
		    					else {	
		    						// toBinaryString(0) is "0", so zero is written out directly as
		    						// four zeros.
		    						if( tmp_2.equals("0") ){
		    							tmp_rst = tmp_rst+"0000";
		    						}	
		    						else{
		    							tmp_2 = Integer.toBinaryString(tmp_10);
										// Left-pads to four digits, e.g. digit 3 gives "11", then
										// "0011".
										if( tmp_2.length() != 4 ){
											for(int j= tmp_2.length(); j<4; j++){
												tmp_2 = "0" + tmp_2;
											}
										}
		    							tmp_rst = tmp_rst + tmp_2;
		    						} 
		    					}
		    				}
	
	    					// Replaces any earlier permission string, so a later successful Init
	    					// resets every slot.
	    					this.arr_apiAcc = tmp_rst.toCharArray();
	    				}
	    				
	    				// On "4" arr_apiAcc keeps its earlier value, which is null on a new
	    				// instance.
	    				return rst_keyChk; //check sum
	                }
	            }
	        }
		}
		
		catch (SAXParseException err) {
	    	// Malformed validation XML ends Init with "0" after printing where the parse failed.
	    	System.out.println("xml parsing Error , 줄" + err.getLineNumber ()  + ", uri" + err.getSystemId ());
	    	System.out.println("xml parsing ErrorMsg"
	    	 + err.getMessage ());
			return "0";
		}catch (SAXException e) {
		  	// Prints the wrapped cause when the SAXException carries one.
		  	Exception x = e.getException ();
		  	((x == null) ? e : x).printStackTrace ();
			return "0";
		}catch (Throwable s) {
			// Any other failure also returns "0", such as an index or number format error from a
			// badly shaped key.
			s.printStackTrace ();
			return "0";
		}
		
		// Reached only when no keys element appears under the root. arr_apiAcc is left unchanged,
		// so on a new instance the get_* methods keep returning '4'.
		return "1";
	}
	
	/**
	 * Only constructs a client and prints a banner; Init is not called.
	 */
	public static void main(String[] args) {
		new Api_Jsp_Client();
		System.out.println("ForecastOpenApi Library");
	}
			
	/**
	 * XORs the element count with the stringToHex value of every element but the last, keeps the
	 * low four bits, and compares that hex digit, upper-cased, with the last element's first
	 * character. Returns "1" on a match and "4" otherwise. Example: {"A","B","0"} gives 3 ^ 65 =
	 * 66, then 66 ^ 66 = 0, digit '0', so "1".
	 */
	public String checksumRst(String[] str) {
		int strLen = str.length;
		int checkRst =0;
		
		for(int i=0; i<strLen-1; i++) {
			if( i == 0 ){
		        // Start with the length XOR the first character
		        checkRst = strLen ^ Integer.parseInt(stringToHex(str[i]), 16);
			}
			else{
				checkRst = checkRst ^ Integer.parseInt(stringToHex(str[i]), 16);
			}
		}

		// An empty array fails here with an index exception, which Init turns into "0".
		char user_csum = str[strLen-1].charAt(0);
		String rst2bt = Integer.toBinaryString(checkRst);
	
		// Every binary form is widened by four digits so that the substring below keeps the low
		// nibble.
		rst2bt = "0000" + rst2bt;
		
		// Example: checkRst 26 is "11010", widened to "000011010", and the last four digits "1010"
		// give 10, hex "a".
		rst2bt = rst2bt.substring(rst2bt.length()-4);
		
		int rst10System = Integer.parseInt(rst2bt, 2);
		String rst16System = Integer.toHexString(rst10System);
		
		// toHexString gives lower case, so the digit is upper-cased; a lower-case check character
		// never matches a letter digit.
		char buff_csum=Character.toUpperCase(rst16System.charAt(0));
		
		if( user_csum == buff_csum ){
			return "1";
		}
		return "4";
	}

	/**
	 * Gives two upper-case hex digits per character code, more for codes above 255. For example,
	 * "A" gives "41", which checksumRst parses back to 65.
	 */
	public String stringToHex(String s) {
	    String result = "";
	    
	    for (int i=0; i<s.length(); i++) {
	    	result += String.format("%02X", (int)s.charAt(i));
	    }
	    
	    return result;
	}

	/**
	 * UTF-8 form encoding, e.g. "New York" becomes "New+York"; the result is printed before it is
	 * returned.
	 */
	public String strEncode(String str){
		   String dataconver=null;
			try {
				dataconver = URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			System.out.println(dataconver);
			return dataconver;
	}
	
	/**
	 * Fetches the URL again and writes it out as a file. Returns false, after printing the error,
	 * when no file is written, and callers then return '4' and keep their slot.
	 */
	public boolean saveXML(String url, String fName){
		try {
			DocumentBuilderFactory docbuildfactory = DocumentBuilderFactory.newInstance();
			// block external entities and DTDs
			docbuildfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docbuildfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docbuildfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        
			// Using factory get an instance of document builder
	        DocumentBuilder docbuilder = docbuildfactory.newDocumentBuilder();
	        
	        // parse using builder to get DOM representation of the XML file
	        Document doc = docbuilder.parse( url );
	        

	        
	        // A default Transformer copies the tree unchanged, so the file holds the parsed
	        // document re-serialised, not the raw response bytes.
	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer transformer = tf.newTransformer();
	        
	        DOMSource source = new DOMSource(doc);
	        // xmlSavePath, fName and ".xml" are joined with no separator; Init must have set
	        // xmlSavePath first.
	        StreamResult result = new StreamResult(new File(this.xmlSavePath+fName+".xml"));
	        
	        transformer.transform(source, result);
	        return true;
	        
		}
		
		catch (SAXParseException err) {
			
	    	System.out.println("xml parsing Error , 줄" + err.getLineNumber ()  + ", uri" + err.getSystemId ());
	    	System.out.println("xml parsing ErrorMsg"
	    	 + err.getMessage ());
	    	
		}catch (SAXException e) {
		  	Exception x = e.getException ();
		  	
		  	((x == null) ? e : x).printStackTrace ();

		}catch (Throwable s) {
			s.printStackTrace ();

		}
		return false;
	}
	
	/**
	 * Returns the first character of the first result element directly under the root, e.g. text
	 * "1" gives '1'. A missing result element, empty text or any exception yields '4'.
	 */
	public char getXmlRst(String url){
		try{
			DocumentBuilderFactory docbuildfactory = DocumentBuilderFactory.newInstance();
			// block external entities and DTDs
			docbuildfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docbuildfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docbuildfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        
			// Using factory get an instance of document builder
	        DocumentBuilder docbuilder = docbuildfactory.newDocumentBuilder();
	        
	        // parse using builder to get DOM representation of the XML file
	        Document doc = docbuilder.parse( url );
	    
	        for( int count =0;count <doc.getChildNodes().getLength() ; count++ ){
	            //get root
	            Node tempNode = doc.getChildNodes().item(count);
	            NodeList tempNodeList = tempNode.getChildNodes();
	            //loop root 
	 
	            for( int tempCount = 0; tempCount < tempNodeList.getLength(); tempCount++ ){
	                //get name, value
	                Node node = tempNodeList.item(tempCount);
	            
	                if (node.getNodeName().equals("result")) {
	                	return node.getTextContent().charAt(0);
	                }
	            }
	        }
		}
		catch (SAXParseException err) {

			System.out.println("xml parsing Error , 줄" + err.getLineNumber ()  + ", uri" + err.getSystemId ());
	    	System.out.println("xml parsing ErrorMsg"
	    	 + err.getMessage ());
	    	
		}catch (SAXException e) {
		  	Exception x = e.getException ();
		  	
		  	((x == null) ? e : x).printStackTrace ();

		}catch (Throwable s) {
			s.printStackTrace ();
		}
		
		return '4';
	}
	
	/**
	 * Neither value is URL-encoded; e.g. ("K1-AB0", "1001") gives "keys=K1-AB0&region=1001".
	 */
	public String comm_xml_param(String apiKey, String areaCode){
		return "keys="+apiKey+"&region="+areaCode;
	}
	
	/**
	 * Slot 0 gates this call. When slot 24 holds 'A', the listed area codes are refused before any
	 * request.
	 */
	public char get_today(String areaCode){
		String comm_param="";
		char xml_rst;
		
		// Codes refused under slot 24 'A'; matching is exact string equality.
		String[] freeList = new String []{"10132","10198","10053","10245","10246","10221"
				,"10247","10182","10199","10201","10063","10223","10183","10166"
				,"10248","10185","10249","12889","10043","10069","10093","10134"
				,"10205","10226","12648","10251","11947","10169","10207","10152"
				,"10227","10026","10187","10170","12734","14561","10253","10228"
				,"10266","10171","10000","14481","10136","10102","10188","10208"
				,"10230","10254","10116","10210","10211","10231","10139","10233"
				,"10234","10213","10236","10075","10237","10140","10255","10238"
				,"10126","10141","10052","10191","10192","10215","10193","10142"
				,"10196","10267","10156","13675","10216","10256","10259","10176"
				,"10143","10240","10160","12958","10144","10163","10145","10260"
				,"12422","10263","10264","10218","10147","13694"};
		
		
		// Init has not built the permission string, so no slot is touched.
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[0] == '1'){
			
			// Slot 24 exists only when the key segment had at least nine characters; a shorter one
			// throws an index exception to the caller.
			if(arr_apiAcc[24]== 'A'){
				for(int i=0;i<freeList.length;i++){
					if(areaCode.equals(freeList[i])){
						System.out.println("무료사용자는 시/군단위만 사용가능!");
						return '4';
					}
				}
			}
			
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_001_URL+comm_param);
			
			// On success the document is fetched a second time by saveXML, and '4' is returned if no
			// file is written. Any other code replaces the slot, so later calls on this instance
			// return '4' until Init runs again.
			if( xml_rst == '1'){
				if( !this.saveXML(API_001_URL+comm_param, API_001_FNAME) ) return '4';
				this.arr_apiAcc[0] = '1';
				return this.arr_apiAcc[0];
			}
			this.arr_apiAcc[0] = xml_rst;
			return this.arr_apiAcc[0];
		}
		// A slot that is not '1' is set to '4', so a '0' slot also becomes '4'.
		this.arr_apiAcc[0] = '4';
		return this.arr_apiAcc[0];
	}
	
	/**
	 * Slot 1 gates this call; one query string serves both the check and the saved
	 * get_life_1hr.xml.
	 */
	public char get_life_1hr(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[1] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_002_URL+comm_param);
			
			if( xml_rst == '1'){
				if( !this.saveXML(API_002_URL+comm_param, API_002_FNAME) ) return '4';
				this.arr_apiAcc[1] = '1';
				return this.arr_apiAcc[1];
			}
			this.arr_apiAcc[1] = xml_rst;
			return this.arr_apiAcc[1];
		}
		this.arr_apiAcc[1] = '4';
		return this.arr_apiAcc[1];
	}
	
	/**
	 * Slot 2, saved as get_life_6hr.xml; the region goes unencoded into both requests.
	 */
	public char get_life_6hr(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[2] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_003_URL+comm_param);
			
			if( xml_rst == '1'){
				if( !this.saveXML(API_003_URL+comm_param, API_003_FNAME) ) return '4';
				this.arr_apiAcc[2] = '1';
				return this.arr_apiAcc[2];
			}
			this.arr_apiAcc[2] = xml_rst;
			return this.arr_apiAcc[2];
		}
		this.arr_apiAcc[2] = '4';
		return this.arr_apiAcc[2];
	}
	
	/**
	 * Slot 3, saved as get_life_12hr.xml, with the same check-then-save steps.
	 */
	public char get_life_12hr(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[3] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_004_URL+comm_param);
			
			if( xml_rst == '1'){
				if( !this.saveXML(API_004_URL+comm_param, API_004_FNAME) ) return '4';
				this.arr_apiAcc[3] = '1';
				return this.arr_apiAcc[3];
			}
			this.arr_apiAcc[3] = xml_rst;
			return this.arr_apiAcc[3];
		}
		this.arr_apiAcc[3] = '4';
		return this.arr_apiAcc[3];
	}
	
	/**
	 * Slot 4; the file is get_life_day.xml even though the URL name differs.
	 */
	public char get_life_day(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[4] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_005_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_005_URL+comm_param, API_005_FNAME) ) return '4';
				this.arr_apiAcc[4] = '1';
				return this.arr_apiAcc[4];
			}
			this.arr_apiAcc[4] = xml_rst;
			return this.arr_apiAcc[4];
		}
		this.arr_apiAcc[4] = '4';
		return this.arr_apiAcc[4];
	}
	
	/**
	 * Slot 5, saved as get_jisu.xml.
	 */
	public char get_jisu(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[5] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_006_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_006_URL+comm_param, API_006_FNAME) ) return '4';
				this.arr_apiAcc[5] = '1';
				return this.arr_apiAcc[5];
			}
			this.arr_apiAcc[5] = xml_rst;
			return this.arr_apiAcc[5];
		}
		this.arr_apiAcc[5] = '4';
		return this.arr_apiAcc[5];
	}
	
	/**
	 * Slot 6, saved as get_world_today.xml; areaCode is passed as the region value.
	 */
	public char get_world_today(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[6] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_007_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_007_URL+comm_param, API_007_FNAME) ) return '4';
				this.arr_apiAcc[6] = '1';
				return this.arr_apiAcc[6];
			}
			this.arr_apiAcc[6] = xml_rst;
			return this.arr_apiAcc[6];
		}
		this.arr_apiAcc[6] = '4';
		return this.arr_apiAcc[6];
	}
	
	/**
	 * Slot 7; uses the hour URL and saves as get_world.xml.
	 */
	public char get_world(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[7] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_008_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_008_URL+comm_param, API_008_FNAME) ) return '4';
				this.arr_apiAcc[7] = '1';
				return this.arr_apiAcc[7];
			}
			this.arr_apiAcc[7] = xml_rst;
			return this.arr_apiAcc[7];
		}
		this.arr_apiAcc[7] = '4';
		return this.arr_apiAcc[7];
	}
	
	/**
	 * Slot 8, saved as get_world_week.xml.
	 */
	public char get_world_week(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[8] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_009_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_009_URL+comm_param, API_009_FNAME) ) return '4';
				this.arr_apiAcc[8] = '1';
				return this.arr_apiAcc[8];
			}
			this.arr_apiAcc[8] = xml_rst;
			return this.arr_apiAcc[8];
		}
		this.arr_apiAcc[8] = '4';
		return this.arr_apiAcc[8];
	}
	
	/**
	 * Slot 9, saved as get_world_climate_info.xml.
	 */
	public char get_world_climate_info(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[9] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_010_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_010_URL+comm_param, API_010_FNAME) ) return '4';
				this.arr_apiAcc[9] = '1';
				return this.arr_apiAcc[9];
			}
			this.arr_apiAcc[9] = xml_rst;
			return this.arr_apiAcc[9];
		}
		this.arr_apiAcc[9] = '4';
		return this.arr_apiAcc[9];
	}
	
	/**
	 * Slot 10, saved as get_world_jisu.xml.
	 */
	public char get_world_jisu(String areaCode){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[10] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_011_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_011_URL+comm_param, API_011_FNAME) ) return '4';
				this.arr_apiAcc[10] = '1';
				return this.arr_apiAcc[10];
			}
			this.arr_apiAcc[10] = xml_rst;
			return this.arr_apiAcc[10];
		}
		this.arr_apiAcc[10] = '4';
		return this.arr_apiAcc[10];
	}
	
	/**
	 * Slot 11. The check request uses the areaCode field with the common parameters. The saved
	 * document is fetched with ctgory and cnt appended unencoded, so the two requests differ.
	 */
	public char get_news(String ctgory, String cnt){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[11] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_012_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_012_URL+"&keys="+apiKey+"&ctgnm="+ctgory+"&cnt="+cnt, API_012_FNAME) ) return '4';
				this.arr_apiAcc[11] = '1';
				return this.arr_apiAcc[11];
			}
			this.arr_apiAcc[11] = xml_rst;
			return this.arr_apiAcc[11];
		}
		this.arr_apiAcc[11] = '4';
		return this.arr_apiAcc[11];
	}
	
	/**
	 * Slot 12. The check uses the areaCode field; the saved request sends ctgory as type.
	 */
	public char get_mov_vod(String ctgory){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[12] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_013_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_013_URL+"&keys="+apiKey+"&type="+ctgory, API_013_FNAME) ) return '4';
				this.arr_apiAcc[12] = '1';
				return this.arr_apiAcc[12];
			}
			this.arr_apiAcc[12] = xml_rst;
			return this.arr_apiAcc[12];
		}
		this.arr_apiAcc[12] = '4';
		return this.arr_apiAcc[12];
	}

	/**
	 * Slot 13; same shape as get_mov_vod, but on the other host and saved as get_mov_contents.xml.
	 */
	public char get_mov_contents(String ctgory){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[13] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_014_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_014_URL+"&keys="+apiKey+"&type="+ctgory, API_014_FNAME) ) return '4';
				this.arr_apiAcc[13] = '1';
				return this.arr_apiAcc[13];
			}
			this.arr_apiAcc[13] = xml_rst;
			return this.arr_apiAcc[13];
		}
		this.arr_apiAcc[13] = '4';
		return this.arr_apiAcc[13];
	}
	
	/**
	 * Slot 14. lon and lat are appended as given, only to the saved request.
	 */
	public char get_lonlat(String lon, String lat){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[14] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_015_URL+comm_param);
			
			if( xml_rst == '1' ){
				if( !this.saveXML(API_015_URL+"&keys="+apiKey+"&lon="+lon+"&lat="+lat, API_015_FNAME) ) return '4';
				this.arr_apiAcc[14] = '1';
				return this.arr_apiAcc[14];
			}
			this.arr_apiAcc[14] = xml_rst;
			return this.arr_apiAcc[14];
		}
		this.arr_apiAcc[14] = '4';
		return this.arr_apiAcc[14];
	}
	
	/**
	 * Slot 15; the check request does not include the name.
	 */
	public char get_city_string(String aName){
		String comm_param="";
		char xml_rst;
		
		if(arr_apiAcc == null) return '4';
		
		if(arr_apiAcc[15] == '1'){
			comm_param = this.comm_xml_param(apiKey, areaCode);
			xml_rst = this.getXmlRst(API_016_URL+comm_param);
			
			if( xml_rst == '1' ){
				// The name is URL-encoded, and printed, only after the check succeeds.
				aName = this.strEncode(aName);
				if( !this.saveXML(API_016_URL+"&keys="+apiKey+"&str="+aName, API_016_FNAME) ) return '4';
				this.arr_apiAcc[15] = '1';
				return this.arr_apiAcc[15];
			}
			this.arr_apiAcc[15] = xml_rst;
			return this.arr_apiAcc[15];
		}
		this.arr_apiAcc[15] = '4';
		return this.arr_apiAcc[15];
	}
	
}
