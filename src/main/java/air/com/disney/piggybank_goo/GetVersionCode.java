package air.com.disney.piggybank_goo;

/**
 * This is an auxiliary class that prints out the version code.
 */
public class GetVersionCode
{
	/**
	 * Standalone entry point; the printed value is fixed and not read from the build.
	 */
	public static void main(String[] args)
	{
		System.out.println("1.1");
	}

}
