#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
uniform vec3 LightPos;
uniform vec3 CameraPosWorldSpace;
varying vec3 v_position;
varying vec3 v_color;
varying vec3 v_normal;

// Diffuse light plus a white highlight toward the camera, fading with the distance from the light.
void main()
{
    vec3 toLight = LightPos - v_position;
    float falloff = min(__AMPLITUDE__FACTOR__ / dot(toLight, toLight), 1.0);
    vec3 normal = normalize(v_normal);
    vec3 light = normalize(toLight);
    float diffuse = max(dot(normal, light), 0.0);
    float specular = pow(max(dot(reflect(-light, normal), normalize(CameraPosWorldSpace - v_position)), 0.0), 16.0);
    gl_FragColor = vec4((v_color * (0.2 + 0.8 * diffuse) + vec3(specular)) * falloff, 1.0);
}
