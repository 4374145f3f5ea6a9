/*
 * Example caller: Init with a key and a save folder, then get_today for one area.
 * Run as: java -cp target/classes example/ForecastExample.java KEY SAVE_DIR/ AREA_CODE
 */
import api.lib.Api_Jsp_Client;

public class ForecastExample {
	public static void main(String[] args) {
		Api_Jsp_Client client = new Api_Jsp_Client();
		System.out.println("Init: " + client.Init(args[0], args[1]));
		char today = client.get_today(args[2]);
		System.out.println("get_today: " + today);
		if (today == '1') System.out.println("saved: " + args[1] + "get_today.xml");
	}
}
