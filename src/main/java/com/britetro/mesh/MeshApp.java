/*
 * Runs an animated 3D tile scene driven by stored preferences. create() fills missing preference
 * keys with defaults, then loadSettings() parses them, builds the camera, picks a colour source, a
 * tile builder and a shape generator to produce the triangle list, and chooses a renderer plus GL
 * depth or blend state. Each render() applies a pending reload, adjusts the frame delay,
 * re-randomizes spin and bounces drift once per second, then moves the camera eye to offset, aims
 * it at cameraPosition and draws tiles. The camera, tiles, offsets and velocities are static and
 * shared by these methods, so loadSettings must run before the first render().
 */
package com.britetro.mesh;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.GL20;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MeshApp extends ApplicationAdapter implements ApplicationListener 
{

	/**
	 * Shared generator behind every random spin direction and rate.
	 */
	public static Random random=new Random();
	protected static int delayMillis=0;
	/**
	 * Set from outside, and consumed on the next call to render().
	 */
	public static boolean reloadPending=false;

	private com.badlogic.gdx.Preferences prefs;
	private float filledRatio;
	private String colorSchemeName;
	private String nonFilledColor;
	private String style;
	private String shape;
	private String material;
	private float fieldOfView;
	private float cameraDistance;
	
	/**
	 * Created in create() and called at the end of every render().
	 */
	private static com.badlogic.gdx.graphics.e batch;
	private ShaderRenderer scene;

	private static com.badlogic.gdx.graphics.PerspectiveCamera camera;
	/**
	 * Triangle list built by loadSettings and passed to scene.render on every frame.
	 */
	private static ObjectList<Triangle> tiles;

	private ColorMap colours;
	private com.badlogic.gdx.math.Vector3 upVec;

	private String imagePath;
	
	/**
	 * The +Z axis; both velocity vectors rotate about it, so the drift turns within the XY plane.
	 */
	private com.badlogic.gdx.math.Vector3 axis=new com.badlogic.gdx.math.Vector3(0,0,1);
	private static com.badlogic.gdx.math.Vector3 cameraPosition;

	/**
	 * Degrees per second by which offsetVelocity turns; re-rolled to a value in (-10, 10) once per
	 * second.
	 */
	private static float spinRate=0; 
	/**
	 * Camera eye position; render copies it into camera.position on every frame.
	 */
	private static com.badlogic.gdx.math.Vector3 offset;
	private static com.badlogic.gdx.math.Vector3 offsetVelocity;

	/**
	 * Degrees per second by which cameraVelocity, the drift of the look-at target, turns.
	 */
	private static float cameraSpinRate=0; 
	/**
	 * Seconds since the first frame; lastTick holds the value at the last once-per-second update.
	 */
	private float elapsed=0;
	private float lastTick=0;
	private int minImageResolution;
	private int maxImagesLoad;
	private int textureQuality;
	private int fps;
	private FrameDelay animator;
	private boolean collage;
	private float cameraSpeed;
	private static com.badlogic.gdx.math.Vector3 cameraVelocity;
	private ResizeMode resizeMode;
	private String tileType;
	private ShapeBuilder tileStyle;
	private Float tileGap;
	private static MeshApp instance;

	/**
	 * Scans folders recursively, appending '/' to each folder path. A file is kept only when
	 * extension() equals "png" or "jpg" exactly.
	 */
	private static ObjectList<String> collectImagePaths(String fqPath) 
	{
	
			// fqPath must end with '/', because each child path is built as fqPath plus the bare
			// file name.
			final com.badlogic.gdx.files.FileHandle[] fileHandles = com.badlogic.gdx.g.files.absolute(fqPath).list();
			final List<String> validImageExts = Arrays.asList(new String[]{
					"png", 
					"jpg"
			});
			
			// An empty folder gives an empty list; nested results are merged in with addAll.
			ObjectList<String> paths=new ObjectList<String>(10000);

			for (int i = 0; i < fileHandles.length; ++i) {
				com.badlogic.gdx.files.FileHandle fileHandle = fileHandles[i];
				String childFQPath = fqPath + fileHandle.name();
				boolean isDir = fileHandle.isDirectory();
				boolean isValidImage = validImageExts.contains(fileHandle.extension());
				if (isDir) {
					paths.addAll(collectImagePaths(childFQPath + '/'));
				} else if (!isDir && isValidImage) {
					paths.add(childFQPath);
				}
			}
			
			return paths;
		
	}

	/**
	 * The reset order matters: createCamera reads the offset and cameraPosition that the two reset
	 * calls have just replaced.
	 */
	private void rebuildCamera(boolean updateScene)
	{
		resetOffset();
		resetCamera();
		createCamera();
		// rebuildCamera replaces camera, so the scene is only pointed at the new camera when
		// updateScene is true.
		if(updateScene)scene.setCamera(camera);
	}
	
	private void applySpin(float delta)
	{
	  // Turning the velocity by spinRate*delta degrees each frame bends the drift into a curve;
	  // for example, at 5 degrees per second and 60 fps each frame turns it by about 0.083
	  // degrees.
	  offsetVelocity.rotate(axis, (spinRate*delta));
	  // Integrates position from velocity; a speed of 600 at delta 1/60 moves the eye 10 units
	  // that frame.
	  offset.add(offsetVelocity.x*delta, offsetVelocity.y*delta, offsetVelocity.z*delta);

	  // The look-at target drifts in the same way, but with its own spin rate and speed.
	  cameraVelocity.rotate(axis, (cameraSpinRate*delta));
	  cameraPosition.add(cameraVelocity.x*delta, cameraVelocity.y*delta, cameraVelocity.z*delta);
	  
	}
	
	/**
	 * Exits only after create() has set instance.
	 */
	public static void quit()
	{
		if(instance!=null)
		System.exit(0);
	}
	
	private void setDefaultPrefs()
	{
		// Reads the same "prefs" store that loadSettings reads afterwards.
		prefs = com.badlogic.gdx.g.app.getPreferences("prefs");
		
		String prefColorscheme =prefs.getString("colorscheme");
		String prefFilled =prefs.getString("filled");
		String prefShape =prefs.getString("shape");
		String prefStyle =prefs.getString("style");
		String prefFov =prefs.getString("fov");
		String prefCameraDistance =prefs.getString("cameradistance");
		String prefNonFilledColor =prefs.getString("nonfilledcolor");
		String prefMaterial =prefs.getString("material");
		String prefResizeStrategy =prefs.getString("resizestrategy");
		String prefMinImageResolution =prefs.getString("minimageresolution");
		String prefMaxImagesLoad =prefs.getString("maximagesload");
		String prefTextureQuality =prefs.getString("texturequality");
		String prefFps =prefs.getString("fps");
		String prefCameraSpeed =prefs.getString("cameraspeed");
		String prefAaSamples =prefs.getString("aasamples");
		String prefTileType =prefs.getString("tiletype");
		String prefTileGap =prefs.getString("tilegap");
				
		// Only keys that are still blank receive a default, so values the user has already stored
		// are kept.
		if(prefColorscheme.isEmpty() || prefColorscheme==null)
		{
			prefs.putString("colorscheme","redyellow");
		}
		if(prefFilled.isEmpty() || prefFilled==null)
		{
			prefs.putString("filled","60");
		}
		if(prefShape.isEmpty() || prefShape==null)
		{
			prefs.putString("shape","motel");
		}
		if(prefStyle.isEmpty() || prefStyle==null)
		{
			prefs.putString("style","random");
		}
		if(prefFov.isEmpty() || prefFov==null)
		{
			prefs.putString("fov","90");
		}
		if(prefCameraDistance.isEmpty() || prefCameraDistance==null)
		{
			prefs.putString("cameradistance","3000");
		}
		if(prefNonFilledColor.isEmpty() || prefNonFilledColor==null)
		{
			prefs.putString("nonfilledcolor","black");
		}
		if(prefMaterial.isEmpty() || prefMaterial==null)
		{
			prefs.putString("material","plastic");
		}
		if(prefResizeStrategy.isEmpty() || prefResizeStrategy==null)
		{
			prefs.putString("resizestrategy", "crop");
		}
		if(prefMinImageResolution.isEmpty() || prefMinImageResolution==null)
		{
			prefs.putString("minimageresolution", "500");
		}
		if(prefMaxImagesLoad.isEmpty() || prefMaxImagesLoad==null)
		{
			prefs.putString("maximagesload", "10");
		}
		if(prefTextureQuality.isEmpty() || prefTextureQuality==null)
		{
			prefs.putString("texturequality", "256");
		}
		if(prefFps.isEmpty() || prefFps==null)
		{
			prefs.putString("fps", "60");
		}
		if(prefCameraSpeed.isEmpty() || prefCameraSpeed==null)
		{
			prefs.putString("cameraspeed", "600.0");
		}
		if(prefAaSamples.isEmpty() || prefAaSamples==null)
		{
			prefs.putString("aasamples", "2");
		}
		if(prefTileType.isEmpty() || prefTileType==null)
		{
			prefs.putString("tiletype", "sharp");
		}
		if(prefTileGap.isEmpty() || prefTileGap==null)
		{
			prefs.putString("tilegap", "5");
		}
		
		// Writes the defaults to storage, so loadSettings can parse keys such as fov and fps that
		// it reads without a fallback.
		prefs.flush();
	}
	
	/**
	 * Sets state for opaque rendering: depth writes on, blending off, depth test passing nearer
	 * fragments (GL_LESS), then clears the depth buffer.
	 */
	private void setupDepth()
	{    
	
		   com.badlogic.gdx.g.gl.glDepthMask(true);
		   com.badlogic.gdx.g.gl.glDisable(GL20.GL_BLEND);
		   com.badlogic.gdx.g.gl.glEnable(GL20.GL_DEPTH_TEST);
		   com.badlogic.gdx.g.gl.glDepthRangef(0f, 1f);
		   com.badlogic.gdx.g.gl.glClearDepthf(4f);     
		   com.badlogic.gdx.g.gl.glClearColor(0f,0f,0f,1f);
		   com.badlogic.gdx.g.gl.glDepthFunc(GL20.GL_LESS);
	   com.badlogic.gdx.g.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
	  
	}
	
	/**
	 * Sets state for additive rendering: GL_ONE, GL_ONE adds each fragment's colour to the
	 * framebuffer, with depth writes and the depth test off, then clears the colour buffer.
	 */
	private void setupBlend()
	{
		   com.badlogic.gdx.g.gl.glDepthMask(false);
		   com.badlogic.gdx.g.gl.glEnable(GL20.GL_BLEND);
		   com.badlogic.gdx.g.gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE);
		   com.badlogic.gdx.g.gl.glDisable(GL20.GL_DEPTH_TEST);
		   com.badlogic.gdx.g.gl.glClearColor(0f,0f,0f,1f);
		   com.badlogic.gdx.g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	
	private void resetCamera()
	{
		// The look-at target starts 32000 units along +Z and is given a fresh XY drift of length
		// 300 in a random direction.
		cameraPosition=new com.badlogic.gdx.math.Vector3(0,0,32000);
		com.badlogic.gdx.math.Vector2 cVec=new com.badlogic.gdx.math.Vector2().setToRandomDirection().scl(300);
		// Only the x and y components are taken from cVec.
		cameraVelocity=new com.badlogic.gdx.math.Vector3();
		cameraVelocity.x=cVec.x;
		cameraVelocity.y=cVec.y;
	}
	
	private void resetOffset()
	{
		float cameraDist=cameraDistance;
		
		// Collage shapes put the eye at a quarter of the distance, for example 3000 becomes 750,
		// giving an offset of (0, 0, -750).
		cameraDist=(collage ? (float) (cameraDist/4.0): cameraDist);

		offset= new com.badlogic.gdx.math.Vector3(0,0,-(cameraDist));

		// A unit vector in a random direction, scaled by cameraSpeed; with 600 the eye starts
		// moving at 600 units per second in XY, with zero Z velocity.
		com.badlogic.gdx.math.Vector2 oVec=new com.badlogic.gdx.math.Vector2().setToRandomDirection().scl(cameraSpeed);
		offsetVelocity=new com.badlogic.gdx.math.Vector3();
		offsetVelocity.x=oVec.x;
		offsetVelocity.y=oVec.y;
	}
	
	private void randomizeSpin()
	{
		// nextFloat is in [0, 1), so the rate is in (-10, 10); for example 0.25 with direction -1
		// gives -2.5 degrees per second.
		int direction=random.nextBoolean()?1:-1;

		spinRate=random.nextFloat()*10f*direction; 

		if(spinRate>10)spinRate=10;
		else if(spinRate<-10)spinRate=-10;
	}

	// reverses the drift when it gets too far out and rebuilds the camera when it is lost
	private void bounceOffsets()
	{
		
		
		// Past ±20000 a component is flipped only while it still points outward, so it is not
		// flipped back on the next check; past ±40000 the whole camera is rebuilt from fresh
		// random values.
		if(offset.x<-20000){
			if(offsetVelocity.x<0)offsetVelocity.x*=-1;
			if(offset.x<-40000)rebuildCamera(true);
		}
		if(offset.x>20000){
			if(offsetVelocity.x>0)offsetVelocity.x*=-1;
			if(offset.x>40000)rebuildCamera(true);
		}

		if(offset.y<-20000){
			if(offsetVelocity.y<0)offsetVelocity.y*=-1;
			if(offset.y<-40000)rebuildCamera(true);
		}
		if(offset.y>20000){
			if(offsetVelocity.y>0)offsetVelocity.y*=-1;
			if(offset.y>40000)rebuildCamera(true);
		}
		
		// The look-at target uses tighter limits: it turns back at ±15000 and is rebuilt at
		// ±30000.
		if(cameraPosition.x<-15000){
			if(cameraVelocity.x<0)cameraVelocity.x*=-1;
			if(cameraPosition.x<-30000)rebuildCamera(true);
		}
		if(cameraPosition.x>15000){
			if(cameraVelocity.x>0)cameraVelocity.x*=-1;
			if(cameraPosition.x>30000)rebuildCamera(true);
		}

		if(cameraPosition.y<-15000){
			if(cameraVelocity.y<0)cameraVelocity.y*=-1;
			if(cameraPosition.y<-30000)rebuildCamera(true);
		}
		if(cameraPosition.y>15000){
			if(cameraVelocity.y>0)cameraVelocity.y*=-1;
			if(cameraPosition.y>30000)rebuildCamera(true);
		}
	}
	
	private void createCamera()
	{
		camera = new com.badlogic.gdx.graphics.PerspectiveCamera(fieldOfView, com.badlogic.gdx.g.graphics.getWidth(), com.badlogic.gdx.g.graphics.getHeight());
		// At this point position is still at the origin, so the direction is set from the origin
		// toward the target; render re-aims the camera on every frame.
		camera.lookAt(cameraPosition.x, cameraPosition.y, cameraPosition.z);
		camera.near = 100f;
		// Near and far planes bound the visible depth from 100 to 182000 units, which covers the
		// target placed 32000 along +Z.
		camera.far = 182000;
		camera.position.x=offset.x;
		camera.position.y=offset.y;
		camera.position.z=offset.z;
		camera.update(true);
	}
	
	private void randomizeCameraSpin()
	{
	
		int direction=random.nextBoolean()?1:-1;

		cameraSpinRate=random.nextFloat()*10f*direction; 

		if(cameraSpinRate>10)cameraSpinRate=10;
		else if(cameraSpinRate<-10)cameraSpinRate=-10;	
				
	}
	
	@Override
	public void create() 
	{
		
		// Defaults must be stored first, because loadSettings parses several keys that have no
		// fallback value.
		setDefaultPrefs();
		
		loadSettings();

		batch = new com.badlogic.gdx.graphics.e();

		upVec=new com.badlogic.gdx.math.Vector3(0, 1, 0f);
		
		HttpFetcher httpFetcher=new HttpFetcher();
		
		httpFetcher.setApplicationId("tiles");		
		httpFetcher.setBaseUrl(prefs.getString("usageurl", "http://!.!.!.!/logappusage.php"));		
		
		// A missing interval only prints a stack trace, and startup carries on.
		try {
			httpFetcher.send();
		} catch (IpIntervalNotSetException e) {
			e.printStackTrace();
		}
		
		// Set last, so quit() does nothing until create has finished.
		instance=this;
	}

	@Override
	public void resize(int width, int height) 
	{
	}

	@Override
	public void render() 
	{
		if (reloadPending) {
			loadSettings();
			reloadPending = false;
		}
		
		// Uses the limiter chosen from the fps preference by loadSettings.
		animator.adjustDelay();
	    
		//movement tick
		float delta=com.badlogic.gdx.g.graphics.getDeltaTime();
		elapsed+=delta;

		// Fires at most once per second; for example, with lastTick 3.0 and elapsed 4.02 it runs,
		// and lastTick becomes 4.02.
		if(elapsed>lastTick+1)
		{
			randomizeCameraSpin();
			randomizeSpin();
            bounceOffsets();
	        
			lastTick=elapsed;
		}

		applySpin(delta);

		// The eye follows offset, which applySpin has just advanced.
		camera.position.x=offset.x;
		camera.position.y=offset.y;
		camera.position.z=offset.z;
		camera.lookAt(cameraPosition.x, cameraPosition.y, cameraPosition.z);

		// lookAt can change the up vector, so it is reset to +Y before the matrices are rebuilt.
		camera.up.set(upVec);
		camera.update(true);
		
		scene.render(tiles);
		
		batch.a();
	}

	@Override
	public void dispose() 
	{
	}

	public void loadSettings()
	{

		prefs = com.badlogic.gdx.g.app.getPreferences("prefs");
		
		colorSchemeName=prefs.getString("colorscheme", "redgreenblue");

		// "filled" is a percentage; "60" gives a ratio of 0.6.
		filledRatio=Integer.valueOf(prefs.getString("filled","20")).intValue()/100f;
		shape=prefs.getString("shape","square");
		style=prefs.getString("style");
		fieldOfView=Float.valueOf(prefs.getString("fov")).floatValue();
		cameraDistance=Float.valueOf(prefs.getString("cameradistance")).floatValue();
		nonFilledColor=prefs.getString("nonfilledcolor");
		material=prefs.getString("material");

		// An empty imagepath gives "/", and the folder scan below is then skipped.
		imagePath=prefs.getString("imagepath")+"/";
		minImageResolution=Integer.valueOf(prefs.getString("minimageresolution")).intValue();
		maxImagesLoad=Integer.valueOf(prefs.getString("maximagesload")).intValue();
		textureQuality=Integer.valueOf(prefs.getString("texturequality")).intValue();
		fps=Integer.valueOf(prefs.getString("fps")).intValue();
		cameraSpeed=Float.valueOf(prefs.getString("cameraspeed")).floatValue();
		tileType=prefs.getString("tiletype", "sharp");
		tileGap=Float.valueOf(prefs.getString("tilegap")).floatValue();
		
		// If no strategy string matches, resizeMode keeps the value it had before.
		if(prefs.getString("resizestrategy").equals("crop"))
		{
			resizeMode=ResizeMode.CROP;
		}
		else if(prefs.getString("resizestrategy").equals("blackborders"))
		{
			resizeMode=ResizeMode.BLACKBORDERS;
		}
		else if(prefs.getString("resizestrategy").equals("blurborders"))
		{
			resizeMode=ResizeMode.BLURBORDERS;
		}
		
		// Collage shapes shorten the eye distance in resetOffset, so this flag must be set before
		// that call.
		collage=shape.equals("squarecollage") || shape.equals("squarecollageflat");
		
		// Only 15, 30 and 45 select a limiter; any other fps value, such as 60, gets NoDelay.
		animator=fps==15 ? new FpsLimiter14():
			fps==30 ? new FpsLimiter29():
				fps==45 ? new FpsLimiter44():
					new NoDelay();

		if(!imagePath.equals("/"))
		{
			collectImagePaths(imagePath);
		}

			// Each reload builds a new camera and scene from the values just read.
			resetOffset();
			resetCamera();
			
			createCamera();
			
			Palette.setBaseColor(nonFilledColor);

			// If no style matches, colours keeps the previous source, or stays null on the first
			// load.
			if(style.equals("pools"))
			{
				colours = new WaveColorSource(colorSchemeName);
			}
			else if(style.equals("perlin"))
			{
				colours = new NoiseColorSource(colorSchemeName);
			}
			else if(style.equals("random"))
			{
				colours = new StringColorSource(colorSchemeName);
			}
			else if(style.equals("hueshift"))
			{
				colours = new PaletteTerrain(colorSchemeName);
			}

			// If no tile type matches, tileStyle keeps its previous value.
			if(tileType.equals("sharp"))
			{
				tileStyle=new FlatTubeBuilder();
			}
			else if(tileType.equals("smooth"))
			{
				tileStyle=new RoundTubeBuilder();
			}
			else if(tileType.equals("flat"))
			{
				tileStyle=new SphereSegmentBuilder();
			}

			// The build time of the triangle list is measured in wall-clock milliseconds and
			// printed.
			long buildStart=System.currentTimeMillis();

			
			ObjectList<Triangle> triangles;

			// hexagon, octagon, square, triangle1, triangle2 and the fallback receive tileStyle;
			// the other shapes build their own blocks and pass null.
			if(shape.equals("hexagon"))
			{

				FanFieldBuilder builder = new FanFieldBuilder();
				triangles= builder.buildSegmentField(filledRatio, colours, tileStyle, tileGap);

			}
			else if(shape.equals("octagon"))
			{

				PatternBuilder builder = new PatternBuilder();
				triangles= builder.generate(filledRatio, colours, tileStyle, tileGap);

			}
			else if(shape.equals("hexagondisc"))
			{

				PrismFieldBuilder builder = new PrismFieldBuilder();
				triangles= builder.buildHexField(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("square"))
			{               

				QuadFieldGenerator builder = new QuadFieldGenerator();
				triangles= builder.generate(filledRatio, colours, tileStyle, tileGap);

			}
			else if(shape.equals("squaredisc"))
			{               

				CubeTerrainGenerator builder = new CubeTerrainGenerator();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("cubes"))
			{               

				NoiseTowerGenerator builder = new NoiseTowerGenerator();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("cubesfloating"))
			{               

				CubeFieldGenerator builder = new CubeFieldGenerator();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("neoncliffface"))
			{

				// neoncliffface and cliffface build identical geometry; they differ only in the
				// renderer chosen below.
				TerrainFieldBuilder builder = new TerrainFieldBuilder();
				triangles= builder.buildTerrainField(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("cliffface"))
			{

				TerrainFieldBuilder builder = new TerrainFieldBuilder();
				triangles= builder.buildTerrainField(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("duallayer"))
			{	

				DoubleClusterMeshBuilder builder = new DoubleClusterMeshBuilder();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("cliffacewireframe"))
			{

				ClusterMeshBuilder builder = new ClusterMeshBuilder();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("landscape"))
			{

				FlatMeshBuilder builder = new FlatMeshBuilder();
				triangles= builder.generate(filledRatio, colours, null, tileGap);	        	

			}
			else if(shape.equals("triangle1"))
			{

				HexFieldGenerator builder = new HexFieldGenerator();		
				triangles = builder.generate(filledRatio, colours, tileStyle, tileGap);

			}
			else if(shape.equals("triangle2"))
			{

				HexFieldGenerator builder = new HexFieldGenerator();		
				triangles = builder.generate(filledRatio, colours, tileStyle, tileGap);

			}
			else if(shape.equals("diamond"))
			{

				PrismGridGenerator builder = new PrismGridGenerator();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else if(shape.equals("motel"))
			{

				CellLayoutGenerator builder = new CellLayoutGenerator();
				triangles= builder.generate(filledRatio, colours, null, tileGap);

			}
			else 
			{

				QuadFieldGenerator builder = new QuadFieldGenerator();
				triangles= builder.generate(filledRatio, colours, tileStyle, tileGap);

			}
			

			tiles=triangles;

			long buildEnd=System.currentTimeMillis();

			System.out.println("aaa time to create: "+(buildEnd-buildStart));
			
			// Each shape's renderer is given the camera just created; rebuildCamera later passes
			// it any replacement.
			if(shape.equals("neoncliffface"))
			{
				scene=new TriangleRenderer(camera, tiles);
			}
			else if(shape.equals("cliffface"))
			{
				scene=new MeshRenderer(camera, tiles, material);
			}
			else if(shape.equals("duallayer"))
			{
				scene=new TriangleMeshRenderer(camera, tiles);
				// The duallayer scene draws with additive blending and returns here, so setupDepth
				// is not applied and depth testing stays off.
				setupBlend();
				return;
			}
			else if(shape.equals("cliffacewireframe"))
			{
				scene=new WireframeRenderer(camera, tiles);
			}
			else 
			{
				scene=new MeshRenderer2(camera, tiles, material, shape);
			}
		
		// Every other shape renders with the depth test on.
		setupDepth();
		
	}

	/**
	 * Set by loadSettings from the resizestrategy values "crop", "blackborders" and "blurborders".
	 */
	enum ResizeMode
	{
		CROP, 
		BLACKBORDERS, 
		BLURBORDERS
	}
}
